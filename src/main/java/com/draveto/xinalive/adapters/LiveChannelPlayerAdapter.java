/*
 * Lists live channels on a player screen, marks the one now playing, and sends taps to a listener
 * instead of starting an activity. An empty list shows one shimmer placeholder row; otherwise
 * there is one row per element, and only ChannelLiveModel elements are bound. setPlayingNow stores
 * the playing broadcast id and redraws every row. Each bind compares that id with the row's
 * broadcast id, ignoring case, to show or hide the row's "playing now" label. Taps call
 * doPlayBroadcast on the DmrEventListener with the row's broadcast id.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.ChannelLiveModel;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.util.Utility;

import java.util.ArrayList;

public class LiveChannelPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW = 101;
    private static final int EMPTY = 100;
    /**
     * Raw list; rows whose element is not a ChannelLiveModel are left unbound.
     */
    private ArrayList models;
    /**
     * Starts empty, so no row is marked until setPlayingNow is called, unless a row's broadcast id
     * is itself empty.
     */
    private String playingBroadcastId = "";
    private DmrEventListener eventListener;

    public LiveChannelPlayerAdapter(ArrayList models, DmrEventListener eventListener) {
        this.models = models;
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder is drawn; five channels report 5.
        if(models.isEmpty()){
            return 1;
        } else {
            return models.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (models.isEmpty()) {
            return EMPTY;
        } else {
            return VIEW;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The placeholder EmptyVH is skipped, so models.get is never called on an empty list.
        if (holder instanceof MyHolder){
            if (models.get(position) instanceof ChannelLiveModel) {

                final MyHolder myHolder = (MyHolder) holder;
                final ChannelLiveModel model = (ChannelLiveModel) models.get(position);

                myHolder.name.setText(model.getChannel_name());

                // The comparison is called on the stored id, so it must not be null; a null model
                // id just compares false. For example, playing "AB12" and row "ab12" shows the
                // label, and any other id hides it with GONE so it takes no space.
                myHolder.playingNow.setVisibility(
                        playingBroadcastId.equalsIgnoreCase(model.getBroadcast_id()) ? View.VISIBLE : View.GONE);

                Utility.loadImageGlide(myHolder.avatar, model.getChannel_image());

                // Tapping does not move the mark itself; the mark changes only when setPlayingNow
                // is called.
                myHolder.itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        eventListener.doPlayBroadcast(model.getBroadcast_id());
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        // Any type other than VIEW gets the shared shimmer layout.
        if (viewType == VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel_player_layout, parent, false);
            vh = new MyHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel_top_shimmer_layout, parent, false);
            vh = new EmptyVH(v);
        }

        return vh;
    }

    /**
     * Caches the name, playing label and avatar views once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView name, playingNow;
        public ImageView avatar;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            playingNow = itemView.findViewById(R.id.playing_now);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }

    /**
     * Every row is redrawn because both the previously marked row and the new one can be anywhere
     * in the list.
     */
    public void setPlayingNow(String broadcastId) {
        playingBroadcastId = broadcastId;
        notifyDataSetChanged();
    }
}
