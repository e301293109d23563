/*
 * Bottom sheet that lists map channels, each with its distance from a given point and a direction
 * button. newInstance puts the titles of non-ME channels and the point into arguments. onCreate
 * passes each stored string to the MapChannel constructor, and onViewCreated binds the resulting
 * list to a RecyclerView and shows its size. Tapping a row's direction button hands that channel's
 * coordinates and address to the Listener, which is the parent fragment or else the host activity,
 * then closes the sheet.
 */
package com.draveto.xinalive.ux.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.maps.android.SphericalUtil;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.MixUtils;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.MapChannel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;

public class ChannelDialogFragment extends BottomSheetDialogFragment {

    private Listener mListener;
    private ArrayList<MapChannel> data;
    private LatLng latLng;

    /**
     * Channels whose type equals ME, in any case, are dropped. Example: three channels with one of
     * type "me" yield two titles.
     */
    public static ChannelDialogFragment newInstance(float lat, float lng, Collection<MapChannel> maps) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (MapChannel data : maps) {
            if (data.getIsType().equalsIgnoreCase("ME")) {
                continue;
            }
            arrayList.add(data.getTitle());
        }

        final ChannelDialogFragment fragment = new ChannelDialogFragment();
        final Bundle args = new Bundle();
        args.putStringArrayList("CHANNELS", arrayList);
        // Coordinates travel as floats. A point of (0, 0) is later treated as unknown and hides
        // every distance.
        args.putFloat("LATITUDE", lat);
        args.putFloat("LONGITUDE", lng);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Nested sheets report to their parent fragment, otherwise to the activity. Whichever is
        // used must implement Listener, or the cast throws ClassCastException during attach.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (Listener) fragment;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = new ArrayList<>();

        final Bundle args = getArguments();

        // Without CHANNELS the list stays empty and the count shows 0.
        if (args.containsKey("CHANNELS")) {
            ArrayList<String> arrayList = args.getStringArrayList("CHANNELS");
            for (String data : arrayList) {
                this.data.add(new MapChannel(data));
            }
        }

        // latLng stays null unless both coordinates are present; rows then show no distance.
        if (args.containsKey("LATITUDE") && args.containsKey("LONGITUDE")) {
            latLng = new LatLng(args.getFloat("LATITUDE"), args.getFloat("LONGITUDE"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
    }

    @Override
    public void onDetach() {
        // Cleared so the sheet keeps no reference to its host once detached.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ChannelAdapter(data));
        // Each row gets 2px of bottom spacing and no side gaps. Because isTop is false, there is
        // no leading gap either.
        recyclerView.addItemDecoration(new DividerItemDecoration(0, 2, 0, 0, false));


        ((TextView) view.findViewById(R.id.count)).setText(data.size() + "");
    }

    /**
     * Holds one row's views, looked up once when the row is inflated, so binding skips
     * findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView icon;
        final View liveIndicator;
        final ImageView directionButton;
        final TextView nameText;
        final TextView addressText;
        final TextView distanceText;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));

            icon = itemView.findViewById(R.id.icon);
            liveIndicator = itemView.findViewById(R.id.is_live);
            directionButton = itemView.findViewById(R.id.direction);
            nameText = itemView.findViewById(R.id.name);
            addressText = itemView.findViewById(R.id.address);
            distanceText = itemView.findViewById(R.id.distance);
        }
    }

    /**
     * Works on the same list instance filled in onCreate; that list is not changed afterwards, so
     * no change notifications are sent.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final ArrayList<MapChannel> data;

        ChannelAdapter(ArrayList<MapChannel> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MapChannel data = this.data.get(position);

            holder.nameText.setText(data.getName());
            holder.addressText.setText(data.getAddress());

            // Any status other than ONLINE, in any case, hides the indicator. getIsLive must not
            // return null.
            if (data.getIsLive().equalsIgnoreCase("ONLINE")) {
                holder.liveIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.liveIndicator.setVisibility(View.GONE);
            }

            // Chooses the ring background by type, ignoring case. Example: "event" gets the event
            // ring, and an unmatched type falls to the saint ring. ME rows skip this step.
            if (!data.getIsType().toUpperCase().equalsIgnoreCase("ME")) {
                if (data.getIsType().toUpperCase().equalsIgnoreCase("24 Tirthankar")) {
                    holder.icon.setBackgroundResource(R.drawable.bg_tirth_circle_border);
                } else if (data.getIsType().toUpperCase().equalsIgnoreCase("Jain Paathshala")) {
                    holder.icon.setBackgroundResource(R.drawable.bg_pathshala_circle_border);
                } else if (data.getIsType().toUpperCase().equalsIgnoreCase("EVENT")) {
                    holder.icon.setBackgroundResource(R.drawable.bg_event_circle_border);
                } else {
                    holder.icon.setBackgroundResource(R.drawable.bg_saint_circle_border);
                }
            }

            Utility.loadImageGlide(holder.icon, data.getIcon());

            // Hidden first because rows are recycled, so a row that showed a distance earlier
            // loses it when no location is known.
            holder.distanceText.setVisibility(View.GONE);
            // Both coordinates at zero count as unknown. Example: a channel 1500 m from the point
            // passes 1500 to formatDist, and " Away" is appended to the result.
            if (latLng != null && (latLng.latitude != 0 || latLng.longitude != 0)) {
                LatLng dest = new LatLng(data.getLatitude(), data.getLongitude());
                // Great-circle distance in meters on a spherical Earth.
                double meters = SphericalUtil.computeDistanceBetween(latLng, dest);
                holder.distanceText.setText(MixUtils.formatDist(meters) + " Away");
                holder.distanceText.setVisibility(View.VISIBLE);
            }

            // A new listener on each bind captures the channel currently shown, so recycled rows
            // never open a stale item.
            holder.directionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.openMap(data.getLatitude(), data.getLongitude(), data.getAddress());
                    dismiss();
                }
            });
        }
    }

    /**
     * Implemented by the parent fragment or the host activity, whichever onAttach picks.
     */
    public interface Listener {
        void openMap(float lat, float lng, String address);
    }
}
