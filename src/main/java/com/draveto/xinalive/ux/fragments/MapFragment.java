/*
 * Shows channels as clustered markers on a map, with the user's own position added as a special
 * "ME" item. On view creation it loads cached channels from the local database and starts loading
 * the map asynchronously. It asks the presenter for fresh channel locations when the cache is
 * empty or the stored update time is more than 30 hours old; a successful response replaces the
 * list, writes rows to the database and redraws. Map readiness builds the cluster manager,
 * renderer and info-window adapter, after which updateMap refills the clusters on the UI handler.
 * Location updates arrive only while resumed with permission and location enabled, and are kept
 * both in preferences and in the location field used for distances and camera moves.
 */
package com.draveto.xinalive.ux.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.draveto.xinalive.R;
import com.draveto.xinalive.db.DBHelper;
import com.draveto.xinalive.db.ImageServer;
import com.draveto.xinalive.db.SaveDownload;
import com.draveto.xinalive.interfaces.OnFragmentInteractionListener;
import com.draveto.xinalive.services.AndroidLocationProvider;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.MixUtils;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.custom.Dummy;
import com.draveto.xinalive.ux.dialog.ChannelDialogFragment;
import com.draveto.xinalive.ux.models.ChannelLocationResponseModel;
import com.draveto.xinalive.ux.models.MapChannel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;
import com.nexenio.bleindoorpositioning.location.Location;
import com.nexenio.bleindoorpositioning.location.LocationListener;
import com.nexenio.bleindoorpositioning.location.provider.LocationProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * One object serves as the map-ready, my-location, location, cluster-click, dialog and permission
 * callback target, so all of these callbacks share the fields below.
 */
public class MapFragment extends DmrFragment implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener, LocationListener,
        ClusterManager.OnClusterClickListener<MapChannel>,
        ClusterManager.OnClusterInfoWindowClickListener<MapChannel>,
        ClusterManager.OnClusterItemClickListener<MapChannel>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MapChannel>,
        ChannelDialogFragment.Listener, EasyPermissions.PermissionCallbacks {


    /**
     * Host listener set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Zoom level used whenever the camera is centred on the current position, in updateMap and
     * onLocationUpdated.
     */
    private int ZOOM_MAP = 10;
    private Preferences preferences;
    private DmrPresenter presenter;
    private GoogleMap googleMap;
    /**
     * Current position. setUpMap seeds it from preferences, giving 0,0 when nothing is stored, and
     * onLocationUpdated replaces it. It feeds getMe, the info-window distance and camera centring.
     */
    private Location location;
    private DBHelper dbHelper;
    /**
     * Channels to show. init fills it from the database and onSuccess replaces it; updateMap
     * copies it into the cluster manager on each redraw.
     */
    private List<MapChannel> channelList;
    /**
     * Created with the fragment, so posted work runs on the thread that built it; updateMap relies
     * on this to touch the map.
     */
    private Handler mUiHandler = new Handler();

    public MapFragment() {

    }

    /**
     * Needs init to have run first, because it reads preferences.
     */
    private void setUpMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        View v = mapFragment.getView();
        // Get the button view
        View locationButton = ((View) v.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        // and next place it, for example, on bottom right (as Google Maps app)
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                locationButton.getLayoutParams();
        // position on right bottom
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        // Clears the top alignment and pins the button to the bottom. The margins of 30 dp on the
        // right and 92 dp at the bottom are converted to pixels for the current screen.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, Utility.pxFromDp(getContext(), 30), Utility.pxFromDp(getContext(), 92));
        // onMapReady fires later, so the cluster manager does not exist yet; any updateMap call
        // before then returns early.
        mapFragment.getMapAsync(this);
        // Both coordinates default to 0f, so location is non-null from here on, even before any
        // real fix arrives.
        location = new Location(preferences.get(Constant.User.Globals.LATITUDE, 0f), preferences.get(Constant.User.Globals.LONGITUDE, 0f));
    }

    /**
     * Must run before setUpMap and fetchChannels, since both read preferences and channelList.
     */
    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        dbHelper = new DBHelper(getContext());
        AndroidLocationProvider.initialize(getActivity());
        channelList = new ArrayList<>();
        // Cached rows let markers appear before the network request returns. fetchChannels only
        // asks the server when this list is empty or the data is stale.
        channelList.addAll(dbHelper.fetchMapChannelAll());
    }

    /**
     * Turns each string of the JSON array into a MapChannel and adds it straight to the cluster
     * manager, so mClusterManager must already exist. An exception is printed and ends the loop;
     * items added before the failing entry stay.
     */
    private void addItems() {
        try {
            Dummy dummy = new Dummy();
            JSONArray array = dummy.getPerson(getContext());
            for (int i = 0; i < array.length(); i++) {
                MapChannel item = new MapChannel(array.getString(i));
                mClusterManager.addItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Shows the cached image if present, otherwise a default image while the icon is downloaded
    private void setImage(ImageView imageView, String fileName, String url) {
        // Looks for the cached image under the file name with ".png" appended.
        Bitmap bitmap = new ImageServer(getActivity().getApplicationContext()).setFileName(fileName.concat(".png")).load();
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.default_profile);
            // The view keeps the default image for this render. Marker icons and info windows are
            // drawn as snapshots, so a finished download only shows once that marker or window is
            // drawn again.
            new SaveDownload(getActivity().getApplicationContext(), url, fileName).execute(new String[0]);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Runs once the map object is available and builds everything that needs it, in an order the
     * renderer depends on.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Without the fine-location grant on API 23 and above, the my-location layer stays off,
        // because enabling it without permission throws a SecurityException.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AndroidLocationProvider.initialize(getActivity());
        } else {
            this.googleMap.setMyLocationEnabled(true);
        }
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.setOnMyLocationButtonClickListener(this);

        // The renderer's constructor reads both googleMap and mClusterManager, so both must be
        // assigned before the next line.
        mClusterManager = new ClusterManager<MapChannel>(getActivity(), this.googleMap);
        mClusterManager.setRenderer(new ChannelRenderer(getActivity()));
        // When the camera stops moving, the cluster manager regroups items for the new zoom level.
        this.googleMap.setOnCameraIdleListener(mClusterManager);
        this.googleMap.setOnMarkerClickListener(mClusterManager);
        this.googleMap.setOnInfoWindowClickListener(mClusterManager);

        this.googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                try {
                    // Rebuilds the channel from the marker's title string. The user's own "ME"
                    // item opens nothing; every other item opens an external map at its
                    // coordinates and address.
                    MapChannel channel = new MapChannel(marker.getTitle());
                    if (!channel.getIsType().equalsIgnoreCase("ME")) {
                        Utility.openMap(getContext(),channel.getLatitude() + "", channel.getLongitude() + "", channel.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Info-window requests go through the marker manager, so each marker collection can supply
        // its own adapter.
        this.googleMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());

        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        // Single-item markers take their window contents from InfoWindowCustom.
        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new InfoWindowCustom(getActivity()));
        // First fill of the map, now that the cluster manager exists.
        updateMap();
    }

    /**
     * Builds the contents of a marker's info window from the channel encoded in the marker title.
     * Because getInfoWindow returns null, the map keeps its default frame around these contents.
     */
    private class InfoWindowCustom implements GoogleMap.InfoWindowAdapter {

        Context context;

        public InfoWindowCustom(Context context) {
            this.context = context;
        }

        @Override
        public View getInfoContents(Marker marker) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, so the view is not attached anywhere; the map only draws
            // it.
            View v = inflater.inflate(R.layout.echo_info_window, null);
            View liveStatus = v.findViewById(R.id.is_live);
            CircleImageView icon = v.findViewById(R.id.icon);
            TextView name = v.findViewById(R.id.name);
            TextView address = v.findViewById(R.id.address);
            TextView distance = v.findViewById(R.id.distance);
            TextView direction = v.findViewById(R.id.get_direction);
            LinearLayout mainView = v.findViewById(R.id.mainView);
            // If parsing or binding fails, the trace is printed and the view is still returned
            // with whatever was set before the failure.
            try {
                MapChannel channel = new MapChannel(marker.getTitle());

                // The live badge shows only for "ONLINE", compared without regard to case.
                if (channel.getIsLive().equalsIgnoreCase("ONLINE")) {
                    liveStatus.setVisibility(View.VISIBLE);
                } else {
                    liveStatus.setVisibility(View.GONE);

                }

                // The type picks the border drawable. Any type other than the first three gets the
                // saint border, and "ME" gets no border.
                if (!channel.getIsType().toUpperCase().equalsIgnoreCase("ME")) {
                    if (channel.getIsType().toUpperCase().equalsIgnoreCase("24 Tirthankar")) {
                        icon.setBackgroundResource(R.drawable.bg_tirth_circle_border);

                    } else if (channel.getIsType().toUpperCase().equalsIgnoreCase("Jain Paathshala")) {
                        icon.setBackgroundResource(R.drawable.bg_pathshala_circle_border);

                    } else if (channel.getIsType().toUpperCase().equalsIgnoreCase("EVENT")) {
                        icon.setBackgroundResource(R.drawable.bg_event_circle_border);

                    } else {
                        channel.getIsType().toUpperCase().equalsIgnoreCase("SAINTS");
                        icon.setBackgroundResource(R.drawable.bg_saint_circle_border);

                    }


                }

                // The channel id doubles as the cache file name for the icon.
                setImage(icon, channel.getId(), channel.getIcon());
                name.setText(channel.getName());
                address.setText(channel.getAddress());


                // The own-location window shows only the icon and name.
                if (channel.getIsType().equalsIgnoreCase("ME")) {
                    address.setVisibility(View.GONE);
                    direction.setVisibility(View.GONE);
                    distance.setVisibility(View.GONE);
                } else {
                    address.setVisibility(View.VISIBLE);
                    direction.setVisibility(View.VISIBLE);
                    distance.setVisibility(View.GONE);

                    // SphericalUtil gives the great-circle distance in metres, which MixUtils
                    // formats before " Away" is appended.
                    if (location != null) {
                        double dist = SphericalUtil.computeDistanceBetween(
                                new LatLng(location.getLatitude(), location.getLongitude()),
                                new LatLng(channel.getLatitude(), channel.getLongitude())
                        );
                        distance.setText(MixUtils.formatDist(dist) + " Away");
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Returning the view containing InfoWindow contents
            return v;

        }

        /**
         * Returning null keeps the default window frame and makes the map call getInfoContents.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

    }

    /**
     * Posting defers the rebuild to the handler's thread after current work. Each run clears all
     * items, re-adds channelList, swaps in a fresh own-location item, reclusters and recentres the
     * camera.
     */
    private void updateMap() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // the map's onMapReady makes the cluster manager and updates the map itself
                if (mClusterManager == null)
                    return;
                mClusterManager.clearItems();
                mClusterManager.addItems(channelList);
                if (MY_LOCATION != null)
                    mClusterManager.removeItem(MY_LOCATION);
                // getMe returns null only while location is null, and then no own-location item is
                // shown.
                MY_LOCATION = getMe();
                if (MY_LOCATION != null)
                    mClusterManager.addItem(MY_LOCATION);
                // Item changes do not redraw by themselves; cluster() recomputes groups and
                // markers.
                mClusterManager.cluster();
                // Recentres at ZOOM_MAP on every update, including the one from the my-location
                // button.
                if (location != null)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM_MAP));
            }
        });
    }

    /**
     * Own-location item from the latest updateMap, so it can be removed and replaced on the next
     * run; null until then.
     */
    private MapChannel MY_LOCATION;

    /**
     * Null until onMapReady; updateMap checks this before using it.
     */
    private ClusterManager<MapChannel> mClusterManager;

    /**
     * Opens a dialog listing the cluster's channels, then zooms to fit them. Returning false
     * leaves the click unconsumed, so the default marker-click handling still runs.
     */
    @Override
    public boolean onClusterClick(Cluster<MapChannel> cluster) {

        // SHOW LIST
        ChannelDialogFragment channelDialogFragment = null;
        // Passes the current position as floats so the dialog can work out distances; 0,0 is
        // passed when no position is known.
        if (location != null)
            channelDialogFragment = ChannelDialogFragment.newInstance((float) location.getLatitude(), (float) location.getLongitude(), cluster.getItems());
        else
            channelDialogFragment = ChannelDialogFragment.newInstance(0, 0, cluster.getItems());

        channelDialogFragment.show(getChildFragmentManager(), "MAP_CHANNELS");

        // Zoom in the cluster. Need to create LatLngBounds and including all the cluster items
        // inside of bounds, then animate to center of the bounds.

        // Create the builder to collect all essential cluster items for the bounds.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The bounds grow to include every item's position, so the camera frames the whole
        // cluster.
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        // Get the LatLngBounds
        final LatLngBounds bounds = builder.build();

        // Animate camera to the bounds
        try {
            // newLatLngBounds with padding throws IllegalStateException if the map has not been
            // laid out yet; that is caught and printed, and the camera stays put.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MapChannel> cluster) {
        // Logs the click only.
        System.out.println("CLICK ME : onClusterInfoWindowClick");

    }

    @Override
    public boolean onClusterItemClick(MapChannel channel) {
        System.out.println("CLICK ME : onClusterItemClick");

        // Returning false lets the default handling show this item's info window.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(MapChannel channel) {
        // Logs the click only.
        System.out.println("CLICK ME : onClusterItemInfoWindowClick");

    }


    /**
     * Draws channels and clusters as bitmaps made from inflated layouts. The screen metrics read
     * once in the constructor size every measurement.
     */
    class ChannelRenderer extends DefaultClusterRenderer<MapChannel> {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        public ChannelRenderer(Activity activity) {
            // Reads the outer googleMap and mClusterManager fields, so it can only be built inside
            // onMapReady after both are set.
            super(activity, googleMap, mClusterManager);
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        @Override
        protected void onBeforeClusterItemRendered(MapChannel item, MarkerOptions markerOptions) {
            System.out.println("DATA : " + item.getTitle());
            MapChannel channel = new MapChannel(item.getTitle());

            View marker = null;

            if (channel.getIsType().equalsIgnoreCase("ME")) {
                // MY LOCATION
                marker = getLayoutInflater().inflate(R.layout.item_marker_me, null);
                CircleImageView icon = marker.findViewById(R.id.user_dp);
                setImage(icon, channel.getId(), channel.getIcon());
                // The width of 50 is in raw pixels, not dp.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(50,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                marker.setLayoutParams(lp);

                // The screen size is passed directly as measure specs. Their mode bits are zero,
                // so the view is measured unconstrained at its content size.
                marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                marker.buildDrawingCache();
                // The bitmap matches the measured size, and ARGB_8888 keeps the transparent area
                // around the round icon.
                Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                // Draws the laid-out view into the bitmap that becomes the marker icon.
                marker.draw(canvas);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            } else {
                marker = getLayoutInflater().inflate(R.layout.item_marker, null);
                ImageView icon = marker.findViewById(R.id.user_dp);
                setImage(icon, channel.getId(), channel.getIcon());
                if (channel.getIsType().toUpperCase().equalsIgnoreCase("24 Tirthankar")) {
                    icon.setBackgroundResource(R.drawable.bg_tirth_circle_border);

                } else if (channel.getIsType().toUpperCase().equalsIgnoreCase("Jain Paathshala")) {
                    icon.setBackgroundResource(R.drawable.bg_pathshala_circle_border);

                } else if (channel.getIsType().toUpperCase().equalsIgnoreCase("EVENT")) {
                    icon.setBackgroundResource(R.drawable.bg_event_circle_border);

                } else {
                    channel.getIsType().toUpperCase().equalsIgnoreCase("SAINTS");
                    icon.setBackgroundResource(R.drawable.bg_saint_circle_border);

                }
                //isLive
                ImageView isLive = marker.findViewById(R.id.live_status);

                // The badge shows only when the status uppercases to exactly "ONLINE".
                isLive.setVisibility(channel.getIsLive().toUpperCase().equals("ONLINE") ? View.VISIBLE : View.GONE);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(50,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                marker.setLayoutParams(lp);

                marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                marker.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                marker.draw(canvas);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

            }
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<MapChannel> cluster, MarkerOptions markerOptions) {

            try {
                // Draws a count bubble in place of the library's default cluster icon.
                View marker = getLayoutInflater().inflate(R.layout.item_marker_count, null);
                TextView textView = marker.findViewById(R.id.count);
                // Caps the label, for example 42 items show "42" and 150 show "99+".
                textView.setText(cluster.getItems().size() > 99 ? "99+" : cluster.getItems().size() + "");

                // Width 40 in raw pixels, like the item markers.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(40,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                marker.setLayoutParams(lp);

                marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                marker.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                marker.draw(canvas);

                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
            }

        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Any group of two or more draws as a count bubble, for example two nearby channels
            // show "2". A single item keeps its own marker.
            return cluster.getSize() > 1;
        }
    }

    /**
     * JPEG at quality 70 drops transparency. Base64.DEFAULT wraps the output with line breaks.
     */
    public String getBase64(Bitmap photo) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory returns
     * null when the bytes are not an image.
     */
    public Bitmap getBitmap(String base64) {
        byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host must implement the listener; otherwise attaching fails with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Removes the child map fragment when this fragment is destroyed. Any exception, such as
     * committing after state has been saved, is printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            //Remove the child map fragment
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.map);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the detached host.
        mListener = null;
    }

    /**
     * Progress and message callbacks from the presenter do nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Acts only on a status of "TRUE", compared without case, with non-null data. Any other
     * response leaves the cached channels in place.
     */
    @Override
    public void onSuccess(ChannelLocationResponseModel responseModel) {
        super.onSuccess(responseModel);

        if (responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("TRUE")) {
            if (responseModel.getData() != null) {
                if (channelList.size() > 0)
                    channelList.clear();
                for (ChannelLocationResponseModel.DataBean model : responseModel.getData()) {
                    // Entries with an empty latitude or longitude are skipped. Each kept entry is
                    // also inserted into the database, so it can be shown on the next start.
                    if (!"".equals(model.getLatitude()) && !"".equals(model.getLongitude())) {
                        channelList.add(new MapChannel(model.toString()));
                        dbHelper.insert(model);
                    }
                }

                // Records the time only after a usable response, so the next fetch waits more than
                // 30 hours unless the list is empty.
                updateMap();
                setUpdateTime();
            }
        }

    }

    /**
     * Builds the own-location item from a JSON object. The id is the user id with "_1" appended,
     * the "ME" type selects the special rendering, and "offline" hides the live badge. Returns
     * null when there is no position.
     */
    private MapChannel getMe() {
        if (location != null) {
            Map<String, String> data = new HashMap<>();
            data.put("id", preferences.get(Constant.User.Pref.USER_ID, "") + "_1");
            data.put("name", preferences.get(Constant.User.Pref.NAME, ""));
            data.put("is_type", "ME");
            data.put("is_live", "offline");
            data.put("address", "");
            data.put("latitude", location.getLatitude() + "");
            data.put("longitude", location.getLongitude() + "");
            data.put("icon", preferences.get(Constant.User.Pref.IMAGE, ""));
            return new MapChannel(new JSONObject(data).toString());
        }
        return null;
    }

    /**
     * Whole hours since the stored timestamp, using integer division. For example, 9,000,000 ms
     * elapsed divided by 3,600,000 gives 2. With nothing stored the default is now, which gives 0.
     */
    private long getUpdateTime() {
        long up = preferences.get("UPDATE-CHANNELS-TIME", System.currentTimeMillis());
        long diff = System.currentTimeMillis() - up;

        return (diff / (60 * 60 * 1000));
    }

    private void setUpdateTime() {
        long up = System.currentTimeMillis();

        // Stored in milliseconds, the unit getUpdateTime expects.
        preferences.set("UPDATE-CHANNELS-TIME", up);
    }

    /**
     * Requests channels for the user id. The stored coordinates go as lat and longitude only when
     * both are non-zero, sent as the Float string forms.
     */
    private void fetchChannels() {
        if (getUpdateTime() > 30 || channelList.size() == 0) {
            HashMap<String, String> query = new HashMap<>();
            query.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));

            if ((preferences.get(Constant.User.Globals.LATITUDE, 0f) != 0f) && (preferences.get(Constant.User.Globals.LONGITUDE, 0f) != 0f)) {
                query.put("lat", preferences.get(Constant.User.Globals.LATITUDE, 0f).toString());
                query.put("longitude", preferences.get(Constant.User.Globals.LONGITUDE, 0f).toString());
            }

            presenter.fetchChannelsLocation(query);
        }
    }

    /**
     * Called by the location provider while registered in onResume.
     */
    @Override
    public void onLocationUpdated(LocationProvider locationProvider, Location location) {
        this.location = location;

        // A null update clears the field and is otherwise ignored, so later info windows skip the
        // distance.
        if (this.location == null) {
            return;
        }

        // The camera follows the fix only while no position is stored yet, which in effect means
        // the first fix. Later fixes only refresh the stored values.
        if ((preferences.get(Constant.User.Globals.LATITUDE, 0f) == 0f) || (preferences.get(Constant.User.Globals.LONGITUDE, 0f) == 0f)) {

            if (googleMap != null)
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM_MAP));
        }
        // Stored as floats, which is also the form setUpMap and fetchChannels read back.
        preferences.set(Constant.User.Globals.LATITUDE, (float) location.getLatitude());
        preferences.set(Constant.User.Globals.LONGITUDE, (float) location.getLongitude());

    }

    /**
     * init, setUpMap and the fetch must run in this order because each uses state the one before
     * sets up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init();
        setUpMap();
        if (getUpdateTime() > 30 || channelList.size() == 0) {
            fetchChannels();
        }

    }

    @Override
    public void onFailure(String message) {
        // Network failures only dismiss the progress dialog; the list and map stay as they are.
        Utility.dismissProgressDialog();
    }

    @Override
    public void onNetworkError() {
        Utility.dismissProgressDialog();
    }

    /**
     * Stops updates while off screen; onResume registers them again.
     */
    @Override
    public void onPause() {
        AndroidLocationProvider.unregisterLocationListener(this);
        AndroidLocationProvider.stopRequestingLocationUpdates();
        super.onPause();
    }

    /**
     * Requests the storage permissions with STORAGE_REQUEST_CODE, and asks for location permission
     * and location enabling whenever either is missing.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Check that the user hasn't revoked permissions by going to Settings.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
            EasyPermissions.requestPermissions(this, "Permission granted now you can read the storage",STORAGE_REQUEST_CODE, perms);
        }

        boolean hasPermission = AndroidLocationProvider.hasLocationPermission(getActivity());
        boolean enabled = AndroidLocationProvider.isLocationEnabled(getActivity());
        if (!hasPermission) {
            AndroidLocationProvider.requestLocationPermission(getActivity());
        }
        if (!enabled) {
            AndroidLocationProvider.requestLocationEnabling(getActivity());
        }
        // Updates start only when both already hold at this check; after the user grants them,
        // registration waits for a later onResume.
        if (!(hasPermission && enabled)) {
            return;
        }
        AndroidLocationProvider.registerLocationListener(this);
        AndroidLocationProvider.startRequestingLocationUpdates();
        // Asks for the last known fix so a position can arrive before a fresh one.
        AndroidLocationProvider.requestLastKnownLocation();

    }

    /**
     * Request code for the storage permission request, matched by EasyPermissions in the results.
     */
    private int STORAGE_REQUEST_CODE = 1002;

    @Override
    public boolean onMyLocationButtonClick() {
        updateMap();
        // Returning true consumes the click, so the map does not run its own camera move after
        // updateMap has recentred.
        return true;
    }


    /**
     * Called from the channel dialog; the coordinates are passed on as strings.
     */
    @Override
    public void openMap(float latitude, float longitude, String address) {
        Utility.openMap(getContext(), latitude + "", longitude + "", address);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions matches the result and calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when some permission was denied with "don't ask again";
        // any other denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


}
