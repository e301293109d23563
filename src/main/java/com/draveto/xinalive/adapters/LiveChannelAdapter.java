/*
 * Shows a list of live channels, each with its name and image, and shows a single placeholder row
 * instead when the list is empty. getItemCount and getItemViewType both test only whether the list
 * is empty. An empty list therefore yields one EMPTY row, built from a shimmer layout as an
 * EmptyVH, and otherwise there is one VIEW row per element. Tapping a row starts
 * PlayerLiveActivity, passing the tapped item's broadcast id and the whole list in a Bundle.
 */
package com.draveto.xinalive.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.ChannelLiveModel;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.PlayerLiveActivity;

import java.util.ArrayList;

public class LiveChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than VIEW gets the placeholder layout.
     */
    private static final int VIEW = 101;
    private static final int EMPTY = 100;
    private Context context;
    /**
     * Raw list; only ChannelLiveModel elements are bound, and the whole list later goes into a
     * Bundle as a parcelable list, so its elements must be Parcelable when the Intent is sent.
     */
    private ArrayList models;

    public LiveChannelAdapter(ArrayList models, Context context){
        this.context = context;
        this.models = models;
    }

    @Override
    public int getItemCount() {
        // With no data one row is still reported so the placeholder shows; an empty list gives 1,
        // three items give 3.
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

        // The placeholder EmptyVH fails this test, so an empty list never reaches
        // models.get(position).
        if (holder instanceof MyHolder){
            if (models.get(position) instanceof ChannelLiveModel) {

                final MyHolder myHolder = (MyHolder) holder;
                final ChannelLiveModel model = (ChannelLiveModel) models.get(position);

                myHolder.name.setText(model.getChannel_name());

                Utility.loadImageGlide(myHolder.avatar, model.getChannel_image());

                // The listener captures this row's model and is replaced on every bind, so a
                // recycled holder opens the item it now shows.
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        // String.valueOf turns a null broadcast id into the text "null".
                        bundle.putString("BROADCAST-ID", String.valueOf(model.getBroadcast_id()));
                        // The full list, not just the tapped item, reaches the player under
                        // "LIVE_VIDEOS".
                        bundle.putParcelableArrayList("LIVE_VIDEOS", models);

                        Intent intent = new Intent(context, PlayerLiveActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        if (viewType == VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel_top_layout, parent, false);
            vh = new MyHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel_top_shimmer_layout, parent, false);
            vh = new EmptyVH(v);
        }

        return vh;
    }

    /**
     * Looks up the name and avatar views once per inflated row so each bind only sets their
     * content.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView avatar;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
