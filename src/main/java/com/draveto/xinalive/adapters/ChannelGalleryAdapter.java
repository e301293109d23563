/*
 * Binds a channel's gallery albums, each showing its cover image, name and photo count, and
 * forwards taps to a DmrEventListener supplied by the screen. The adapter keeps the list it is
 * given by reference and never changes it. A caller that edits that list must notify the adapter
 * itself.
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
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.ChannelGalleryResponseModel;

import java.util.ArrayList;

/**
 * A channel's gallery albums; a tap reports the album id through doGalleryOpen.
 */
public class ChannelGalleryAdapter extends RecyclerView.Adapter<ChannelGalleryAdapter.ViewHolder> {

    private ArrayList<ChannelGalleryResponseModel.DetailBean> models;
    private DmrEventListener eventListener;

    public ChannelGalleryAdapter(ArrayList<ChannelGalleryResponseModel.DetailBean> models, DmrEventListener eventListener) {
        this.models = models;
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChannelGalleryResponseModel.DetailBean model = models.get(position);
        holder.title.setText(model.getGalleryname());
        // The count fills the label_photo_count format string, so that resource decides how the
        // number reads.
        holder.count.setText(holder.count.getContext().getString(R.string.label_photo_count, model.getCount()));
        // placeholder_image is handed to the image helper together with the cover url.
        Utility.loadImageGlide(holder.image, model.getMainimage(), R.drawable.placeholder_image);
        // OnSingleClickListener drops a second tap within 600 ms, so a double tap opens the album
        // once.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The id is converted with String.valueOf to match the listener's String
                // parameter.
                eventListener.doGalleryOpen(String.valueOf(model.getId()));
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, count;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.count);
        }
    }
}
