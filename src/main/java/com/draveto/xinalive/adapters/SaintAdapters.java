/*
 * Binds a list of saint channel entries to a RecyclerView, one row per entry showing a name and a
 * circular avatar. The adapter keeps the caller's list by reference, so getItemCount and every
 * bind read it as it is at that moment. onCreateViewHolder inflates item_explore_channel and
 * ViewHolder caches its two views. onBindViewHolder then fills them and sends a tap on the avatar
 * to the DmrEventListener with that entry's channel id.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.ExploreTvResponseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SaintAdapters extends RecyclerView.Adapter<SaintAdapters.ViewHolder> {


    /**
     * Assigned directly, so changes the caller makes to this list show up in the rows only after
     * the caller notifies the adapter.
     */
    private ArrayList<ExploreTvResponseModel.SaintsBean> models;
    private DmrEventListener listener;

    public SaintAdapters(ArrayList<ExploreTvResponseModel.SaintsBean> models, DmrEventListener listener) {
        this.models = models;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(models.get(position).getChannelname());
        Utility.d("JAIN-SAINTS", models.get(position).getChannelid() + " : " + models.get(position).getChannelimage());
        Utility.loadImageGlide(holder.imageView, models.get(position).getChannelimage());
        // Only the avatar reacts to taps, not the whole row; the handler uses the position
        // captured at bind time to look up the channel id it passes to doFetchSubSaint.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doFetchSubSaint(models.get(position).getChannelid());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_channel, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public CircleImageView imageView;

        /**
         * Looks the views up once per holder, so each later bind only sets text, image and
         * listener.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.avatar);
        }
    }


}
