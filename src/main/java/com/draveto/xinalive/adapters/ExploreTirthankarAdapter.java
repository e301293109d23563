/*
 * Lists Tirthankar channels on the Explore tab, each as a circular avatar and a channel name. Only
 * the avatar takes taps; a tap starts ChannelProfileActivity with the channel id under the
 * "CHANNEL-ID" extra. The list is held by reference and not changed here.
 */
package com.draveto.xinalive.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.models.ExploreTvResponseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The Tirthankar channels row of the Explore tab; a tap opens the channel profile.
 */
public class ExploreTirthankarAdapter extends RecyclerView.Adapter<ExploreTirthankarAdapter.ViewHolder> {
    private ArrayList<ExploreTvResponseModel.TirthankarBean> models;

    public ExploreTirthankarAdapter(ArrayList<ExploreTvResponseModel.TirthankarBean> models) {
        this.models = models;
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.titleTV.setText(models.get(position).getChannelname());
        Utility.loadImageGlide(holder.imageView, models.get(position).getChannelimage());

        // The listener sits on the avatar, not on the row, so tapping the name does nothing.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the tapped view, so the adapter keeps none of its own.
                Intent intent = new Intent(holder.imageView.getContext(), ChannelProfileActivity.class);
                // position is the value captured at bind time; String.valueOf sends the id as a
                // String whatever its field type.
                intent.putExtra("CHANNEL-ID", String.valueOf(models.get(position).getChannelid()));
                holder.imageView.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_explore_channel, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Caches the name and avatar views so each bind only sets them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTV;
        public CircleImageView imageView;

        public ViewHolder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.name);
            imageView = view.findViewById(R.id.avatar);
        }
    }
}
