/*
 * Shows channels as rows of avatar and name, sorted by follower count from highest to lowest when
 * the adapter is built. The constructor sorts the list it is given and keeps a copy in allModels
 * as the unfiltered source. channel_filter searches that copy by channel name, refills models with
 * the matches and redraws the list. Tapping an avatar opens ChannelProfileActivity with that row's
 * channel id.
 */
package com.draveto.xinalive.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.ShowBroadCastDetail;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Explorer_Adapter extends RecyclerView.Adapter<Explorer_Adapter.MyHolder_Explorer> implements Filterable {

    String url;
    String itemId;
    private Context context;
    private ArrayList<ShowBroadCastDetail> models;
    private ArrayList<ShowBroadCastDetail> allModels;


    /**
     * Orders by follower count, highest first: for counts "250" and "40" it returns 40 - 250 =
     * -210, so the 250-follower channel comes first. A count that is not a plain integer makes
     * parseInt throw NumberFormatException, which stops the sort.
     */
    public static Comparator<ShowBroadCastDetail> view_by_follower = new Comparator<ShowBroadCastDetail>() {

        @Override
        public int compare(ShowBroadCastDetail pd1, ShowBroadCastDetail pd2) {
            int a = (Integer.parseInt(pd1.getFollow()));
            int b = (Integer.parseInt(pd2.getFollow()));
            return b - a;
        }
    };

    /**
     * Collections.sort reorders the caller's own list, because models holds that same reference.
     * allModels is copied after sorting, so filtered results keep the follower order.
     */
    public Explorer_Adapter(ArrayList<ShowBroadCastDetail> models, Context context) {
        this.context = context;
        this.models = models;
        Collections.sort(this.models,view_by_follower);
        this.allModels = new ArrayList<>(this.models);
    }

    @NonNull
    @Override
    public MyHolder_Explorer onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_explore_channel, viewGroup, false);

        return new MyHolder_Explorer(view);
    }

    /**
     * Matching ignores case and trims the query, so "  Mus" becomes "mus" and keeps a channel
     * named "Music Hub". A null or empty query brings back every channel from allModels.
     */
    public Filter channel_filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ShowBroadCastDetail> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allModels);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ShowBroadCastDetail item : allModels) {
                    if (item.getChannelName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // models is the list passed to the constructor, so publishing results replaces the
            // caller's contents as well. notifyDataSetChanged redraws every row because no
            // per-item changes are worked out.
            models.clear();
            models.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    @Override
    public void onBindViewHolder(@NonNull MyHolder_Explorer myHolderExplorer, final int position) {

        // url and itemId are overwritten on every bind, so they hold only the values of the row
        // bound most recently.
        url = models.get(position).getUrl();
        itemId = models.get(position).getId();
        myHolderExplorer.name.setText(models.get(position).getChannelName());
        Utility.loadImageGlide(myHolderExplorer.avatar, models.get(position).getImage());
        myHolderExplorer.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads models when the avatar is tapped, using the position captured
                // at bind time. It passes the channel id as a string extra under "CHANNEL-ID".
                Intent i = new Intent(context, ChannelProfileActivity.class);
                i.putExtra("CHANNEL-ID", String.valueOf(models.get(position).getChannelId()));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Looks up the name text and the circular avatar once for each inflated row, so binding only
     * has to set their content.
     */
    public class MyHolder_Explorer extends RecyclerView.ViewHolder {
        public TextView name;
        public CircleImageView avatar;

        public MyHolder_Explorer(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
