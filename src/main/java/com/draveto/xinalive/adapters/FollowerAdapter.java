/*
 * Shows a list of followers, each as a profile picture and name, or a single placeholder row when
 * the list is empty. getItemCount and getItemViewType both test data.size() == 0, so an empty list
 * gives exactly one EMPTY row. onCreateViewHolder inflates item_follower or item_empty for the
 * type, and onBindViewHolder hands each follower, its position and the constructor's
 * DmrEventListener to FollowerVH.bind.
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
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.FollowerListDetail;
import com.draveto.xinalive.util.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowerAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FollowerListDetail> data;
    private DmrEventListener dmrEventListener;
    public FollowerAdapter(List<FollowerListDetail> data, DmrEventListener dmrEventListener) {
        this.data = data;
        this.dmrEventListener = dmrEventListener;
    }
    @Override
    public int getItemCount() {
        // Returning 1 for an empty list keeps room for the placeholder row.
        if (data.size() == 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    private static final int FOLLOWER = 101;
    private static final int EMPTY = 100;

    @Override
    public int getItemViewType(int position) {
        if (data.size() == 0) {
            return EMPTY;
        } else {
            return FOLLOWER;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Placeholder rows are EmptyVH, so this test skips them and data is never indexed while it
        // is empty.
        if(holder instanceof FollowerVH){
            ((FollowerVH)holder).bind(data.get(position), position, dmrEventListener);
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // FOLLOWER rows get the follower card; the only other type, EMPTY, gets the generic empty
        // layout.
        if (viewType == FOLLOWER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_follower, parent, false);
            return new FollowerVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            return new EmptyVH(view);
        }
    }


    /**
     * Looks up the round avatar and name views once when the row is created.
     */
    class FollowerVH extends RecyclerView.ViewHolder{

        private CircleImageView user_profile_img;
        private TextView user_profile_name;

        public FollowerVH(View view) {
            super(view);
            user_profile_img = view.findViewById(R.id.user_profile_img);
            user_profile_name = view.findViewById(R.id.user_profile_name);
        }

        /**
         * Loads the follower's image into the round view and shows the follower's name.
         */
        public void bind(FollowerListDetail followerListDetail, int position, DmrEventListener dmrEventListener) {
            Utility.loadImageGlide(user_profile_img, followerListDetail.getImage());
            user_profile_name.setText(followerListDetail.getName());
        }
    }
}
