/*
 * Shows channel locations on a Google map together with the user's own position, grouping nearby
 * markers into clusters. onCreate reads the channel passed in the intent into channelList, seeds
 * the last stored position from preferences and requests the map. Once onMapReady fires, the
 * ClusterManager and its renderer are created and updateMap fills the clusters from channelList
 * plus a "ME" item built from the current location. Location updates arrive between onResume and
 * onPause, are stored in preferences and drive camera moves and distance text. Marker titles are
 * parsed back into MapChannel objects to build info windows, and tapping a cluster opens a
 * ChannelDialogFragment listing its items.
 */
package com.draveto.xinalive.ux.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.draveto.xinalive.db.ImageServer;
import com.draveto.xinalive.db.SaveDownload;
import com.draveto.xinalive.services.AndroidLocationProvider;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.MixUtils;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.Dummy;
import com.draveto.xinalive.ux.dialog.ChannelDialogFragment;
import com.draveto.xinalive.ux.models.ChannelLocationResponseModel;
import com.draveto.xinalive.ux.models.MapChannel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;
import com.nexenio.bleindoorpositioning.location.Location;
import com.nexenio.bleindoorpositioning.location.provider.LocationProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own map, location, cluster and dialog listener, so every callback below reads and
 * writes the same fields, chiefly location, channelList, googleMap and mClusterManager.
 */
public class ShowOnMapChannelActivity extends DmrActivity implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        com.nexenio.bleindoorpositioning.location.LocationListener, ClusterManager.OnClusterClickListener<MapChannel>, ClusterManager.OnClusterInfoWindowClickListener<MapChannel>, ClusterManager.OnClusterItemClickListener<MapChannel>, ClusterManager.OnClusterItemInfoWindowClickListener<MapChannel>, ChannelDialogFragment.Listener {

    /**
     * Created in onMapReady, so it stays null until the map is ready; updateMap and the renderer
     * depend on it.
     */
    private ClusterManager<MapChannel> mClusterManager;

    private GoogleMap googleMap;

    /**
     * Zoom level passed to every camera animation in this class.
     */
    private int ZOOM_MAP = 3;
    /**
     * Rebuilt on each updateMap call from the current location; it stays null while no position is
     * known.
     */
    private MapChannel MY_LOCATION = null;

    /**
     * Latest known position, seeded from preferences in setUpMap and replaced by
     * onLocationUpdated; it may be null.
     */
    private Location location;
    private Preferences preferences;

    private DmrPresenter presenter;

    /**
     * Channels drawn on the map: first the one passed in the intent, then whatever onSuccess
     * loads.
     */
    private List<MapChannel> channelList;

    /**
     * Turns each string in the JSON array from Dummy into a MapChannel and adds it straight to the
     * cluster manager, bypassing channelList.
     */
    private void addItems() {
        try {
            JSONArray jsonArray = new Dummy().getPerson(this);
            for (int i = 0; i < jsonArray.length(); i++) {
                MapChannel offsetItem = new MapChannel(jsonArray.getString(i));
                mClusterManager.addItem(offsetItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the user's own map item as a JSON object so it can go through the same MapChannel
     * string constructor as the channels.
     */
    private MapChannel getMe() {
        if (location != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + 2);
            map.put("name", preferences.get(Constant.User.Pref.NAME, ""));
            // The "ME" type is what the renderer and both info-window handlers test to give this
            // item its own marker and to hide address, directions and distance.
            map.put("is_type", "ME");
            map.put("is_live", "offline");
            map.put("address", "");
            map.put("latitude", "" + location.getLatitude());
            map.put("longitude", "" + location.getLongitude());
            map.put("icon", preferences.get(Constant.User.Pref.IMAGE, ""));
            JSONObject jsonObject = new JSONObject(map);
            return new MapChannel(jsonObject.toString());
        } else {
            return null;
        }

    }

    /**
     * Must run before setUpMap, which reads preferences, and before any callback that touches
     * channelList.
     */
    private void init() {
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);
        AndroidLocationProvider.initialize(this);
        channelList = new ArrayList<>();
        if (getIntent().hasExtra("CHANNEL-DETAILS")) {
            // The extra is a serialized string map; converting it to JSON lets MapChannel parse it
            // like any other channel.
            Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("CHANNEL-DETAILS");
            JSONObject jsonObject = new JSONObject(map);
            MapChannel myMapObject = new MapChannel(jsonObject.toString());
            channelList.add(myMapObject);
        } else {
            // Without the extra the activity backs out and channelList stays empty.
            onBackPressed();
        }

    }

    /**
     * Looks for a cached image file named after the id, e.g. id "7" reads "7.png"; on a miss it
     * starts SaveDownload for the image URL and shows the default profile drawable meanwhile.
     */
    private void setImage(ImageView userImage, String id, String image) {
        Bitmap photo = new ImageServer(this).setFileName(id.concat(".png")).load();
        if (photo == null) {
            new SaveDownload(this, image, id).execute();
            userImage.setImageResource(R.drawable.default_profile);
        } else {
            userImage.setImageBitmap(photo);
        }
    }

    /**
     * Called after init, so preferences is already built when the stored coordinates are read
     * below.
     */
    private void setUpMap() {
        SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));


        // The view found by these two id lookups gets its RelativeLayout rules changed so it sits
        // at the bottom of its parent.
        View locationButton = ((View) supportMapFragment.getView().findViewById(Integer.parseInt("1")).
                getParent()).findViewById(Integer.parseInt("2"));
// and next place it on bottom right
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                locationButton.getLayoutParams();
// position on right bottom
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        // Clearing ALIGN_PARENT_TOP first is needed because RelativeLayout cannot honour top and
        // bottom alignment together for this placement.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Margins are converted from dp to pixels so the offset is the same on every screen
        // density: 30 dp from the right and 92 dp from the bottom.
        layoutParams.setMargins(0, 0, Utility.pxFromDp(this, 30), Utility.pxFromDp(this, 92));


        // The map arrives later through onMapReady; nothing in this method may touch googleMap.
        supportMapFragment.getMapAsync(this);

        // A zero latitude or longitude counts as no stored position: with lat 10.5 and lon 0 no
        // Location is created and location stays null.
        float latitude = preferences.get(Constant.User.Globals.LATITUDE, 0f), longitude = preferences.get(Constant.User.Globals.LONGITUDE, 0f);
        if (latitude != 0f && longitude != 0f)
            location = new Location(latitude, longitude);
    }


    /**
     * Needs googleMap and mClusterManager, so it only runs from onMapReady or later. It rebuilds
     * all cluster items, then moves the camera to the user when isMyLocationShow is true,
     * otherwise to the first channel.
     */
    private void updateMap(boolean isMyLocationShow) {
        // Clearing first keeps repeated calls from stacking duplicate markers for the same
        // channels and an old "ME" item.
        mClusterManager.clearItems();
        mClusterManager.addItems(channelList);
        MY_LOCATION = getMe();
        if (MY_LOCATION != null)
            mClusterManager.addItem(MY_LOCATION);
        // Forces the clusters to be recomputed now instead of waiting for the next camera idle
        // event.
        mClusterManager.cluster();
        if (isMyLocationShow) {
            if (location != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM_MAP));
            }
        } else {
            // With an empty channelList the camera is left where it is.
            if (channelList.size() > 0) {
                MapChannel mapChannel = channelList.get(0);
                LatLng loc = new LatLng(mapChannel.getLatitude(), mapChannel.getLongitude());
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, ZOOM_MAP));
            }
        }


    }


    /**
     * Decodes Base64 text into a bitmap; BitmapFactory returns null when the bytes are not a
     * decodable image.
     */
    public Bitmap getBitmap(String encodedImage) {
        byte[] bytes = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean onClusterClick(Cluster<MapChannel> cluster) {
        ChannelDialogFragment channelDialogFragment;
        if (location != null) {
            channelDialogFragment = ChannelDialogFragment.newInstance((float) location.getLatitude(), (float) location.getLongitude(), cluster.getItems());
        } else {
            channelDialogFragment = ChannelDialogFragment.newInstance(0f, 0f, cluster.getItems());
        }
        channelDialogFragment.show(getSupportFragmentManager(), "MAP_CHANNELS");
        String firstName = cluster.getItems().iterator().next().getName();

        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        // Bounds span every item position, e.g. two items at (10,20) and (12,25) give south-west
        // (10,20) and north-east (12,25).
        final LatLngBounds bounds = builder.build();
        try {
            // newLatLngBounds with padding throws when the map view has not been laid out yet, so
            // the exception is caught and the camera simply stays put.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the cluster manager's default marker handling run after the dialog
        // is shown.
        return false;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MapChannel> cluster) {
        System.out.println("CLICK ME : onClusterInfoWindowClick");
    }

    @Override
    public boolean onClusterItemClick(MapChannel mapChannel) {
        System.out.println("CLICK ME : onClusterItemClick");
        // False keeps the default behaviour, which shows the info window built by
        // InfoWindowCustom.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(MapChannel mapChannel) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_on_map_channel);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
        setUpMap();
    }

    @Override
    public void onFailure(String message) {
        Utility.dismissProgressDialog();
    }

    @Override
    public void onLocationUpdated(LocationProvider locationProvider, Location locationNew) {

        this.location = locationNew;
        // A null update also clears the stored field, so distance text and "ME" stop appearing
        // until the next fix.
        if (this.location == null) {
            return;
        }
        // True only while a stored coordinate is still zero: with stored 0,0 the first fix
        // animates the camera, then lines below save it, so later fixes with stored 10.5,20.25
        // leave the camera alone.
        boolean locationEnabled = preferences.get(Constant.User.Globals.LATITUDE, 0f) == 0f || preferences.get(Constant.User.Globals.LONGITUDE, 0f) == 0f;
        if (locationEnabled && googleMap != null) {

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM_MAP));
        }
        // Saving after the check above is what limits the automatic camera move to the first fix.
        preferences.set(Constant.User.Globals.LATITUDE, (float) location.getLatitude());
        preferences.set(Constant.User.Globals.LONGITUDE, (float) location.getLongitude());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The my-location layer throws without the fine-location permission, so it is enabled only
        // when granted or on pre-M devices where it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AndroidLocationProvider.initialize(this);
        } else {
            this.googleMap.setMyLocationEnabled(true);
        }

        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);

        this.googleMap.setOnMyLocationButtonClickListener(this);

        // The cluster manager must exist before ChannelRenderer is built, because the renderer's
        // constructor passes mClusterManager to its superclass.
        mClusterManager = new ClusterManager<>(this, this.googleMap);
        mClusterManager.setRenderer(new ChannelRenderer(this));

        // Camera idle events let the cluster manager regroup markers as the zoom level changes.
        this.googleMap.setOnCameraIdleListener(mClusterManager);
        this.googleMap.setOnMarkerClickListener(mClusterManager);
        this.googleMap.setOnInfoWindowClickListener(mClusterManager);

        // This replaces the cluster manager as the map's info-window click listener, so
        // info-window taps go to this handler.
        this.googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                try {
                    // The marker title is parsed as a MapChannel string; a title that does not
                    // parse is caught below and the tap does nothing.
                    MapChannel mapChannel = new MapChannel(marker.getTitle());
                    // Directions are offered for channels only, not for the user's own marker.
                    if (!mapChannel.getIsType().equalsIgnoreCase("ME")) {
                        Utility.openMap(ShowOnMapChannelActivity.this, "" + mapChannel.getLatitude(), "" + mapChannel.getLongitude(), mapChannel.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Routing info windows through the marker manager lets the adapter set on the marker
        // collection below take effect.
        this.googleMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());

        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);

        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new InfoWindowCustom(this));
        // Initial draw centres on the first channel rather than the user.
        updateMap(false);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        updateMap(true);
        return true;
    }

    @Override
    public void onNetworkError() {
        Utility.dismissProgressDialog();
    }

    @Override
    public void onPause() {
        // Unregistering before stopping updates means no callback reaches this activity while it
        // is paused; onResume registers again.
        AndroidLocationProvider.unregisterLocationListener(this);
        AndroidLocationProvider.stopRequestingLocationUpdates();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing permission or disabled location each triggers a request, and updates start
        // only when both are already in place on this resume.
        boolean locationPermissionGranted = AndroidLocationProvider.hasLocationPermission(this);
        boolean locationEnabled = AndroidLocationProvider.isLocationEnabled(this);

        if (!locationPermissionGranted) {
            AndroidLocationProvider.requestLocationPermission(this);
        }
        if (!locationEnabled) {
            AndroidLocationProvider.requestLocationEnabling(this);
        }

        if (locationPermissionGranted && locationEnabled) {
            AndroidLocationProvider.registerLocationListener(this);
            AndroidLocationProvider.startRequestingLocationUpdates();
            AndroidLocationProvider.requestLastKnownLocation();
        }


    }

    @Override
    public void onSuccess(ChannelLocationResponseModel list) {
        super.onSuccess(list);
        if (list.getStatus().equalsIgnoreCase("TRUE") && list.getData() != null) {
            if (channelList.size() > 0)
                channelList.clear();
            for (ChannelLocationResponseModel.DataBean bean : list.getData()) {
                // Entries with an empty latitude or longitude are skipped, since they cannot be
                // placed on the map.
                if (!"".equals(bean.getLatitude()) && !"".equals(bean.getLongitude())) {
                    // The bean's string form is what MapChannel parses.
                    channelList.add(new MapChannel(bean.toString()));
                }
            }
            updateMap(false);
        }
    }

    @Override
    public void openMap(float latitude, float longitude, String address) {
        Utility.openMap(this, "" + latitude, "" + longitude, address);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Fills the default info-window frame with a channel card; getInfoWindow returns null so the
     * map keeps its standard bubble around this content.
     */
    class InfoWindowCustom implements GoogleMap.InfoWindowAdapter {
        Context context;

        public InfoWindowCustom(Context con) {
            context = con;

        }

        @Override
        public View getInfoContents(Marker marker) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh view is inflated on every call, so nothing from a previous marker carries
            // over.
            View view = inflater.inflate(R.layout.echo_info_window, null);
            View isLive = view.findViewById(R.id.is_live);
            ImageView icon = (CircleImageView) view.findViewById(R.id.icon);
            TextView name = view.findViewById(R.id.name);
            TextView address = view.findViewById(R.id.address);
            TextView distance = view.findViewById(R.id.distance);
            TextView getDirection = view.findViewById(R.id.get_direction);
            LinearLayout mainView = view.findViewById(R.id.mainView);

            try {
                MapChannel mapChannel = new MapChannel(marker.getTitle());
                // The live indicator shows only for an is_live of "ONLINE" in any letter case.
                if (mapChannel.getIsLive().equalsIgnoreCase("ONLINE")) {
                    isLive.setVisibility(View.VISIBLE);
                } else {
                    isLive.setVisibility(View.GONE);
                }
                // The user's own marker gets no coloured border; each known channel type picks its
                // own, and any unknown type falls back to the saint border.
                if (!mapChannel.getIsType().toUpperCase().equalsIgnoreCase("ME")) {
                    if (mapChannel.getIsType().toUpperCase().equalsIgnoreCase("24 Tirthankar")) {
                        icon.setBackgroundResource(R.drawable.bg_tirth_circle_border);
                    } else if (mapChannel.getIsType().toUpperCase().equalsIgnoreCase("Jain Paathshala")) {
                        icon.setBackgroundResource(R.drawable.bg_pathshala_circle_border);
                    } else if (mapChannel.getIsType().toUpperCase().equalsIgnoreCase("EVENT")) {
                        icon.setBackgroundResource(R.drawable.bg_event_circle_border);
                    } else if (mapChannel.getIsType().toUpperCase().equalsIgnoreCase("SAINTS")) {
                        icon.setBackgroundResource(R.drawable.bg_saint_circle_border);
                    } else {
                        icon.setBackgroundResource(R.drawable.bg_saint_circle_border);
                    }
                }

                // A cache miss shows the default profile image and starts a download for later
                // renders.
                setImage(icon, mapChannel.getId(), mapChannel.getIcon());
                name.setText(mapChannel.getName());
                address.setText(mapChannel.getAddress());

                if (mapChannel.getIsType().equalsIgnoreCase("ME")) {
                    address.setVisibility(View.GONE);
                    getDirection.setVisibility(View.GONE);
                    distance.setVisibility(View.GONE);
                } else {
                    address.setVisibility(View.VISIBLE);
                    getDirection.setVisibility(View.VISIBLE);
                    // The distance view is hidden here; its text is still filled below whenever a
                    // position is known.
                    distance.setVisibility(View.GONE);
                    if (location != null) {
                        // Distance is the great-circle length in metres between the user and the
                        // channel, formatted by MixUtils and followed by " Away".
                        String dist = MixUtils.formatDist(SphericalUtil.computeDistanceBetween(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(mapChannel.getLatitude(), mapChannel.getLongitude()))) + " Away";
                        distance.setText(dist);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return view;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }
    }

    /**
     * Draws clusters as a count badge and single items as a round photo marker, both rendered from
     * layouts into bitmaps.
     */
    private class ChannelRenderer extends DefaultClusterRenderer<MapChannel> {

        Activity activity;

        public ChannelRenderer(Activity context) {
            // Uses the outer googleMap and mClusterManager, so it must be built inside onMapReady
            // after both are set.
            super(context, googleMap, mClusterManager);
            this.activity = context;
            // displayMetrics is initialised before this line runs, because field initialisers
            // execute right after the superclass constructor returns.
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Any group of two or more overlapping items is drawn as a cluster; a single item
            // always keeps its own marker.
            return cluster.getSize() > 1;
        }

        /**
         * Screen size in pixels, used as the measure and layout bounds for every marker view.
         */
        DisplayMetrics displayMetrics = new DisplayMetrics();

        @Override
        protected void onBeforeClusterRendered(Cluster<MapChannel> cluster, MarkerOptions markerOptions) {
            try {
                View markerView = getLayoutInflater().inflate(R.layout.item_marker_count, null);
                TextView countText = markerView.findViewById(R.id.count);
                // Counts above 99 are capped: 150 items show "99+", 42 items show "42".
                String count = cluster.getItems().size() > 99 ? "99+" : "" + cluster.getItems().size();
                countText.setText(count);
                markerView.setLayoutParams(new ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT));
                markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                markerView.buildDrawingCache();

                // The bitmap takes the view's measured size, so the badge image matches its
                // laid-out content.
                Bitmap returnedBitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(returnedBitmap);

                markerView.draw(canvas);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(returnedBitmap));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onBeforeClusterItemRendered(MapChannel item, MarkerOptions markerOptions) {
            Bitmap returnedBitmap;
            Canvas canvas;
            View markerView;
            if (item.getIsType().equalsIgnoreCase("ME")) {
                markerView = getLayoutInflater().inflate(R.layout.item_marker_me, null);
                CircleImageView userImage = markerView.findViewById(R.id.user_dp);
                setImage(userImage, item.getId(), item.getIcon());
                // The user marker gets only the photo, with no type border or live badge.
                markerView.setLayoutParams(new ViewGroup.LayoutParams(50, ViewGroup.LayoutParams.WRAP_CONTENT));
                markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                markerView.buildDrawingCache();

                returnedBitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(returnedBitmap);
            } else {
                markerView = getLayoutInflater().inflate(R.layout.item_marker, null);
                CircleImageView userImage = markerView.findViewById(R.id.user_dp);
                setImage(userImage, item.getId(), item.getIcon());
                // border color depends on the channel type
                if (item.getIsType().toUpperCase().equalsIgnoreCase("24 Tirthankar")) {
                    userImage.setBackgroundResource(R.drawable.bg_tirth_circle_border);
                } else if (item.getIsType().toUpperCase().equalsIgnoreCase("Jain Paathshala")) {
                    userImage.setBackgroundResource(R.drawable.bg_pathshala_circle_border);
                } else if (item.getIsType().toUpperCase().equalsIgnoreCase("EVENT")) {
                    userImage.setBackgroundResource(R.drawable.bg_event_circle_border);
                } else if (item.getIsType().toUpperCase().equalsIgnoreCase("SAINTS")) {
                    userImage.setBackgroundResource(R.drawable.bg_saint_circle_border);
                } else {
                    userImage.setBackgroundResource(R.drawable.bg_saint_circle_border);
                }

                ImageView status = markerView.findViewById(R.id.live_status);
                // Unlike the info window, this test upper-cases then compares exactly, which gives
                // the same result for "online" or "ONLINE".
                int visible = item.getIsLive().toUpperCase().equals("ONLINE") ? View.VISIBLE : View.GONE;
                status.setVisibility(visible);
                markerView.setLayoutParams(new ViewGroup.LayoutParams(50, ViewGroup.LayoutParams.WRAP_CONTENT));
                markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                markerView.buildDrawingCache();

                returnedBitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(returnedBitmap);
            }

            // Drawing happens after both branches so one shared path turns either view into the
            // marker icon.
            markerView.draw(canvas);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(returnedBitmap));
        }

    }

}
