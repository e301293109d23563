/*
 * Holds the home feed of broadcasts in its own list, which starts empty and grows through addAll.
 * Each bind reads the row's "1"/"0" follow and like flags to pick texts and icons, and wires three
 * taps. Follow and like go to the screen's DmrEventListener, and the row itself opens
 * PlayerChannelActivity. A like also flips in the row at once, while follow state changes only
 * when the screen hands a reply to setFollowed, which updates every row of that channel.
 */
package com.draveto.xinalive.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.BroadCastJDL;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.PlayerChannelActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The JDL TV home feed: one row per broadcast with its channel, follow and like buttons. The like
 * and follow events carry the current "1"/"0" state; the listener sends the opposite.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.VideoViewHolder> {

    /**
     * Used for string lookups and to start the player activity.
     */
    private Context context;
    /**
     * "0" marks a guest, who gets a login prompt instead of a like.
     */
    private String userId;
    private DmrEventListener eventListener;
    private List<BroadCastJDL> models;

    public HomeVideoAdapter(Context context, String userId, DmrEventListener eventListener) {
        this.context = context;
        this.userId = userId;
        this.eventListener = eventListener;
        this.models = new ArrayList<>();
    }

    /**
     * Appends after the existing rows without removing duplicates and redraws the whole list.
     */
    public void addAll(List<BroadCastJDL> responses) {
        models.addAll(responses);
        notifyDataSetChanged();
    }

    /**
     * Every row of the followed channel takes the new state.
     */
    public void setFollowed(ChannelFollowModel.ResultBean result) {
        // A null reply leaves every row unchanged.
        if (result == null) return;
        for (int i = 0; i < models.size(); i++) {
            // Channel ids match ignoring case. Several rows can share a channel, and each of them
            // is updated and redrawn.
            if (models.get(i).getChannel_id().equalsIgnoreCase(result.getChannel_id())) {
                models.get(i).setIs_follow(result.getStatus());
                // The count is converted to text for the model's string field.
                models.get(i).setFollow_count(String.valueOf(result.getFollow_count()));
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        final BroadCastJDL model = models.get(position);
        // Any value other than "1", including null, counts as not followed; liked is read the same
        // way.
        final boolean followed = "1".equalsIgnoreCase(model.getIs_follow());
        final boolean liked = "1".equalsIgnoreCase(model.getIs_like());

        holder.name.setText(model.getChannel_name());
        // The server pattern yyyy-MM-dd'T'HH:mm:ss is rewritten as day, short month, the word "at"
        // and a 12-hour time.
        holder.time.setText(Utility.getTime(model.getCreate_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a"));
        holder.title.setText(model.getBroadcast_title());
        Utility.loadImageGlide(holder.avatar, model.getChannel_image());
        Utility.loadYoutubeThumbnail(holder.thumbnail, model.getBroadcast_url());

        holder.actionFollow.setText(context.getString(followed ? R.string.label_following : R.string.label_follow));
        holder.actionFollow.setCompoundDrawablesWithIntrinsicBounds(followed ? R.drawable.ic_following : R.drawable.ic_follow, 0, 0, 0);
        holder.likeCount.setText(Utility.toNumberFormat(model.getLikes()) + " " + context.getString(R.string.label_likes));
        holder.likeText.setText(context.getString(liked ? R.string.action_unlike : R.string.action_like));
        holder.imageLike.setImageResource(liked ? R.drawable.like_icon_active : R.drawable.like_icon);

        holder.actionFollow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sends the flag as it was before the tap; the row changes only after setFollowed
                // receives the reply.
                eventListener.doChannelFollow(model.getChannel_id(), model.getIs_follow());
            }
        });

        holder.actionLike.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (userId.equalsIgnoreCase("0")) {
                    Utility.showLoginAlertDialog(context);
                    return;
                }
                // The event carries the state from before the flip, because the model is changed
                // only by the lines below.
                eventListener.doBroadcastLike(model.getBroadcast_id(), model.getIs_like());
                // The screen does not redraw from the like reply, so the row flips at once.
                int likes;
                try {
                    // Example: likes "10" while liked gives max(0, 9) = 9 and is_like "0". A
                    // non-numeric count counts as 0, so an unlike gives max(0, -1) = 0 and a like
                    // gives 1.
                    likes = Integer.parseInt(model.getLikes());
                } catch (Exception e) {
                    likes = 0;
                }
                model.setLikes(String.valueOf(Math.max(0, likes + (liked ? -1 : 1))));
                model.setIs_like(liked ? "0" : "1");
                // Rebinds this row, so the texts, the icon and the liked flag captured by the new
                // listeners match the new state. The adapter position is read now because the
                // bind-time position may have shifted.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the player for this row's channel and broadcast.
                Intent intent = new Intent(context, PlayerChannelActivity.class);
                intent.putExtra("CHANNEL-ID", model.getChannel_id());
                intent.putExtra("BROADCAST-ID", model.getBroadcast_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the row's views so each bind only sets them.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public ImageView thumbnail, imageLike;
        public TextView name, time, title, actionFollow, likeCount, likeText;
        public LinearLayout actionLike;

        public VideoViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            thumbnail = view.findViewById(R.id.thumbnail);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            title = view.findViewById(R.id.title);
            actionFollow = view.findViewById(R.id.action_follow);
            likeCount = view.findViewById(R.id.like_count);
            actionLike = view.findViewById(R.id.action_like);
            imageLike = view.findViewById(R.id.image_like);
            likeText = view.findViewById(R.id.like_text);
        }
    }
}
