/*
 * Shows followed channels as rows with an avatar, a name and a follow toggle. A tap on the toggle
 * is only forwarded to the DmrEventListener with the channel id and the current follow flag. The
 * adapter never changes its list, so a row's label stays as it was until that row is bound again.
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
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.FollowChannelListResponseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FollowingAlertAdapter extends RecyclerView.Adapter<FollowingAlertAdapter.VHFollowing> {

    private ArrayList<FollowChannelListResponseModel.ResultBean> models;
    private DmrEventListener eventListener;

    public FollowingAlertAdapter(ArrayList<FollowChannelListResponseModel.ResultBean> models,
                                 DmrEventListener eventListener) {
        this.models = models;
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VHFollowing holder, int position) {

        Utility.loadImageGlide(holder.avatar, models.get(position).getChannel_image());
        holder.name.setText(models.get(position).getChannel_name());

        // A follow flag equal to "1" (case-insensitive) shows the "following" label. Any other
        // value shows "follow".
        holder.following.setText(models.get(position).getIs_follow().equalsIgnoreCase("1") ?
                holder.following.getContext().getResources().getString(R.string.label_following) :
                holder.following.getContext().getResources().getString(R.string.label_follow));

        // The same flag picks the left drawable. The three zeros mean no top, right or bottom
        // drawable.
        holder.following.setCompoundDrawablesWithIntrinsicBounds(models.get(position).getIs_follow().equalsIgnoreCase("1") ? R.drawable.ic_following : R.drawable.ic_follow, 0, 0, 0);


        holder.following.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is the one captured when the row was bound, and the flag is passed
                // unchanged. Deciding whether to follow or unfollow is left to the listener.
                eventListener.doChannelFollow(models.get(position).getChannel_id(), models.get(position).getIs_follow());
            }
        });
    }

    @NonNull
    @Override
    public VHFollowing onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        return new VHFollowing(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_follow_alerts, viewGroup, false));

    }

    /**
     * Looks up the avatar, name and follow toggle once per inflated row, so binding can reuse
     * them.
     */
    public class VHFollowing extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView name, following;

        public VHFollowing(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            following = itemView.findViewById(R.id.action_follow);

        }
    }
}
