/*
 * Shows channel search results in a RecyclerView and filters them locally by channel name. The
 * constructor keeps the caller's list as the displayed list and copies its contents into
 * allModels, a snapshot that filter rebuilds from, so clearing the displayed list never loses
 * entries. Binding fills the name and avatar, and a tap on a row opens ChannelProfileActivity for
 * that channel.
 */
package com.draveto.xinalive.adapters;

import android.content.Context;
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
import com.draveto.xinalive.ux.models.SearchChannelResponseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchChannel> {

    private Context context;
    /**
     * models is the caller's own list and filter changes it in place; allModels is filled once in
     * the constructor and not touched again, so entries the caller adds to models later are
     * dropped by the next filter call.
     */
    private ArrayList<SearchChannelResponseModel.ResultBean> models, allModels = new ArrayList<>();

    public SearchAdapter(ArrayList<SearchChannelResponseModel.ResultBean> models, Context context) {
        this.context = context;
        this.models = models;
        this.allModels.addAll(models);
    }

    /**
     * Case-insensitive substring match against the snapshot. Example: with channels "Jain TV" and
     * "Music", the query "TV" becomes "tv", "jain tv" contains it, so only that channel stays. A
     * null query or null list returns with nothing changed, and an empty query restores every
     * snapshot entry.
     */
    public void filter(final String query) {
        if (query == null || models == null) {
            return;
        }
        final String q = query.toLowerCase(Locale.getDefault());
        if (models.size() > 0) {
            models.clear();
        }
        if (q.length() == 0) {
            models.addAll(allModels);
        } else {

            for (SearchChannelResponseModel.ResultBean m : allModels) {
                byte[] nameBytes;
                try {
                    // Both sides are lowercased and passed through UTF-8 bytes and back; for
                    // well-formed strings this gives the same text, so the test below is a plain
                    // contains on lowercase strings.
                    nameBytes = m.getChannel_name().toLowerCase().getBytes("UTF8");
                    byte[] queryBytes = q.toLowerCase().getBytes("UTF8");

                    String name = new String(nameBytes, StandardCharsets.UTF_8);

                    String queryText = new String(queryBytes, StandardCharsets.UTF_8);

                    if (name.contains(queryText)) {
                        models.add(m);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
        // A full refresh is used because the list may shrink or grow by any number of items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchChannel holder, final int position) {
        holder.name.setText(models.get(position).getChannel_name());
        Utility.loadImageGlide(holder.avatar, models.get(position).getChannel_image(), R.drawable.placeholder_image);
        // The whole row is clickable; the channel id is sent as a string under "CHANNEL-ID",
        // looked up with the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChannelProfileActivity.class);
                intent.putExtra("CHANNEL-ID", String.valueOf(models.get(position).getChannel_id()));
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public SearchChannel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_search, parent, false);
        return new SearchChannel(view);
    }

    public class SearchChannel extends RecyclerView.ViewHolder {
        public TextView name;

        public CircleImageView avatar;

        public SearchChannel(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
