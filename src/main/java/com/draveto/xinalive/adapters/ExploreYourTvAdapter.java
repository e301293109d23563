/*
 * Lists followed channels as avatar-and-name rows, or a single placeholder row when none are
 * followed, and opens ChannelProfileActivity for a tapped avatar. getItemCount and getItemViewType
 * agree on one EMPTY row for an empty list and one VIEW row per channel otherwise.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in only ExplorerVH
 * rows. Channels appear in the order given, because the constructor does not sort the list.
 */
package com.draveto.xinalive.adapters;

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
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.models.ExploreTvResponseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Comparator;

public class ExploreYourTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {



    private ArrayList<ExploreTvResponseModel.FollowedBean> models;
    /**
     * Orders by descending follower count parsed from getFollow: counts 30 and 200 give 200 - 30 =
     * 170, which places the 200 channel first. A non-numeric count throws NumberFormatException
     * out of any sort that uses this comparator.
     */
    public  static Comparator<ExploreTvResponseModel.FollowedBean> VIEW_BY_FOLLOWER=new Comparator<ExploreTvResponseModel.FollowedBean>() {
        @Override
        public int compare(ExploreTvResponseModel.FollowedBean followedBean, ExploreTvResponseModel.FollowedBean t1) {
            int follow_1 = Integer.parseInt(followedBean.getFollow());
            int follow_2 = Integer.parseInt(t1.getFollow());

            /*For descending order*/
            return follow_2 - follow_1;
        }
    };

    private static final int VIEW = 101;
    private static final int EMPTY = 100;
    public ExploreYourTvAdapter(ArrayList<ExploreTvResponseModel.FollowedBean> models) {

        this.models = models;
    }

    @Override
    public Filter getFilter() {
        return null;
    }


    @Override
    public int getItemCount() {

        // An empty list still yields one row so the placeholder appears.
        if(models.isEmpty()){
            return  1;
        }else {
            return models.size(); }

    }

    @Override
    public int getItemViewType(int position) {
        if(models.isEmpty()){
            return EMPTY;
        }
        return VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof ExplorerVH) {
            ExplorerVH explorerVH = (ExplorerVH) holder;
            explorerVH.name.setText(models.get(position).getChannel_name());
            Utility.loadImageGlide(explorerVH.imageView, models.get(position).getImage());


            explorerVH.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Starts the profile screen from the avatar's own context and passes the
                    // channel id as a string under the CHANNEL-ID key. The id is read through the
                    // position captured at bind time.
                    Intent intent = new Intent(explorerVH.imageView.getContext(), ChannelProfileActivity.class);
                    intent.putExtra("CHANNEL-ID", String.valueOf(models.get(position).getChannel_id())    );
                    explorerVH.imageView.getContext().startActivity(intent);
                }
            });
        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_channel, parent, false);
            return new ExplorerVH(view);

        } else {
            // Any type other than VIEW falls back to the placeholder layout, which is never bound.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_your_tv, parent, false);
            return new EmptyVH(view);
        }
    }

    /**
     * Holds the name text and round avatar views of one channel row, found once when the row is
     * created.
     */
    public class ExplorerVH extends RecyclerView.ViewHolder {
        public TextView name;

        public CircleImageView imageView;
        public ExplorerVH(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.avatar);
        }
    }
}
