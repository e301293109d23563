/*
 * Shows a feed of galleries. Each row has a channel header, a caption, like, share and comment
 * counts, a swipeable image pager with dots, and action buttons. Clicks go to the
 * DmrEventListener, and an avatar tap opens ChannelProfileActivity. The adapter starts with its
 * own empty list and is filled through add, addAll and addLoading, then emptied through clear and
 * removeLoading. Comment counts come from a one-time Firebase Realtime Database read under
 * "gallery/<id>" on every bind. setChannelFollow and setGalleryLike patch models in place from
 * server responses and rebind only the rows they touch.
 */
package com.draveto.xinalive.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.GalleryModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.models.GalleryLikeResponseModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GalleriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type. Loading placeholders use the same gallery layout as real rows.
     */
    private static final int VIEW = 101;
    /**
     * Set by addLoading and cleared by removeLoading, so it records whether a placeholder row has
     * been appended.
     */
    private boolean isLoaderVisible = false;
    private DmrEventListener eventListener;
    private AppCompatActivity activity;
    private List<GalleryModel> models;

    public GalleriesAdapter(List<GalleryModel> models, AppCompatActivity activity, DmrEventListener eventListener) {
        this.eventListener = eventListener;
        this.activity = activity;
        // The list argument is not stored; rows arrive only through the add methods.
        this.models = new ArrayList<>();
    }

    /**
     * Finds the item by equals through indexOf. An item that is not present is ignored, and
     * otherwise only the removed slot is notified.
     */
    private void remove(Object r) {
        int position = models.indexOf(r);
        if (position > -1) {
            models.remove(position);
            notifyItemRemoved(position);
        }
    }

    GalleryModel getModelAt(int position) {
        return models.get(position);
    }

    /**
     * Every single add triggers a full refresh, so addAll with five items refreshes the whole list
     * five times.
     */
    public void add(GalleryModel data) {
        models.add(data);
        notifyDataSetChanged();
    }

    public void addAll(List<GalleryModel> galleries) {
        for (GalleryModel response : galleries) {
            add(response);
        }
    }

    /**
     * The placeholder is a blank GalleryModel appended at the end. removeLoading relies on it
     * still being the last item.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new GalleryModel());
    }

    /**
     * Keeps removing index 0 until the list is empty, notifying each removal separately. An empty
     * list does nothing.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getModelAt(0));
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only gallery holders are bound, which is the only kind onCreateViewHolder creates.
        if (viewHolder instanceof GalleryViewHolder) {
            GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
            GalleryModel galleryModel = models.get(position);
            holder.name.setText(galleryModel.getChannel_name());
            holder.address.setText(galleryModel.getGallery_address());
            // Reformats the server timestamp from the yyyy-MM-dd'T'HH:mm:ss pattern into a "day
            // month at hour:minute am/pm" display.
            holder.time.setText(Utility.getTime(galleryModel.getCreate_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a"));

            holder.gallery_name.setText(models.get(position).getGallery_name());
            // A caption tap hands the whole model to the comment action. The comment button below
            // passes only the id.
            holder.gallery_name.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    eventListener.doCommentGallery(galleryModel);
                }
            });

            // Count plus label, for example 3 likes gives "3 " followed by the likes label. The
            // next line hides it when the count is zero.
            holder.likeCount.setText((galleryModel.getLikes() + " " + holder.likeCount.getContext().getResources().getString(R.string.label_likes)));
            holder.likeCount.setVisibility(galleryModel.getLikes() > 0 ? View.VISIBLE : View.GONE);

            holder.shareCount.setText(galleryModel.getTotal_shared() + " " + holder.shareCount.getContext().getResources().getString(R.string.label_shared));
            holder.shareCount.setVisibility(galleryModel.getTotal_shared() > 0 ? View.VISIBLE : View.GONE);


            // Hidden before the async read, so a recycled row never shows the count of the gallery
            // it held before.
            holder.commentCount.setVisibility(View.GONE);
            // The tag marks which model the pending Firebase read belongs to.
            holder.commentCount.setTag(galleryModel);
            // A single-value read, not a live listener. The count is the number of children under
            // gallery/<id>. If the read is cancelled, the count stays hidden.
            FirebaseDatabase.getInstance().getReference().child("gallery/" + galleryModel.getGallery_id()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Compares by reference. If the holder was rebound to another gallery before
                    // the callback arrived, this stale result is dropped.
                    if (holder.commentCount.getTag() != galleryModel) return;
                    holder.commentCount.setText(snapshot.getChildrenCount() + " " + holder.commentCount.getContext().getResources().getString(R.string.label_comments));
                    holder.commentCount.setVisibility(snapshot.getChildrenCount() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // A tap on any pager page triggers the same comment action as the caption. The page
            // index is not used.
            DmrEvent dmrEvent = new DmrEvent() {
                @Override
                public void onClick(int position) {
                    eventListener.doCommentGallery(galleryModel);
                }
            };
            // A new pager adapter is built on every bind from the gallery's images and total image
            // count.
            final VPGalleryAdapter pagerAdapter = new VPGalleryAdapter(activity, models.get(position).getGallery_image(), galleryModel.getTotal_images(), dmrEvent);
            holder.viewPager.setAdapter(pagerAdapter);
            // The indicator is attached only after the pager has its adapter, so it reads the
            // right page count.
            holder.dotsIndicator.setViewPager(holder.viewPager);

            Utility.loadImageGlide(holder.avatar, models.get(position).getChannel_image());
            // A like flag equal to "1" shows the unlike label and the active icon. Any other value
            // shows like.
            holder.likeText.setText(galleryModel.getIs_like().equalsIgnoreCase("1") ? activity.getString(R.string.action_unlike) : activity.getString(R.string.action_like));
            holder.imageLike.setImageResource(galleryModel.getIs_like().equalsIgnoreCase("1") ? R.drawable.like_icon_active : R.drawable.like_icon);
            holder.actionLike.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reads the model at the position captured at bind time and turns its id and
                    // like flag into strings with + "".
                    eventListener.doLikeGallery(models.get(position).getGallery_id() + "", models.get(position).getIs_like() + "");
                }
            });
            holder.actionFollow.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    eventListener.doChannelFollow(galleryModel.getChannel_id(), galleryModel.getIs_follow());
                }
            });
            holder.actionComment.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    eventListener.doCommentGallery(models.get(position).getGallery_id() + "");
                }
            });
            holder.actionShare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Passes the bound position along with the ids, which identifies the row to
                    // the listener.
                    eventListener.doShareGallery(galleryModel.getChannel_id(), galleryModel.getGallery_id(), position);
                }
            });

            holder.avatar.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(activity, ChannelProfileActivity.class);
                    // The channel id is passed under the "CHANNEL-ID" extra.
                    intent.putExtra("CHANNEL-ID", models.get(position).getChannel_id());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_galleries_layout, parent, false);
        return new GalleryViewHolder(view);
    }

    /**
     * Expects a non-empty list whose last item is the placeholder. Any non-null last item is
     * removed and its slot notified.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        int position = models.size() - 1;
        GalleryModel item = getModelAt(position);
        if (item != null && item instanceof GalleryModel) {
            models.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Compares channel ids case-insensitively. Every gallery from that channel gets the new follow
     * status, and each matching row is rebound.
     */
    public void setChannelFollow(ChannelFollowModel.ResultBean data) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getChannel_id().equalsIgnoreCase(data.getChannel_id())) {
                models.get(i).setIs_follow(data.getStatus());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Updates the like flag and like count of every gallery with a matching id, rebinding only
     * those rows.
     */
    public void setGalleryLike(GalleryLikeResponseModel.DataBean resultBean) {
        String id = resultBean.getGallery_id();
        String status = resultBean.getIs_like();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getGallery_id().equalsIgnoreCase(id)) {
                models.get(i).setIs_like(status);
                models.get(i).setLikes(resultBean.getLikes());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Caches every view a gallery row needs, so binding does no further lookups.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public TextView name, time, address, gallery_name,
                likeCount, shareCount, commentCount, actionFollow, likeText, commentText;
        public ImageView avatar, imageLike, imageComment;
        public LinearLayout actionShare, actionComment, actionLike;
        public ViewPager viewPager;
        public CirclePageIndicator dotsIndicator;

        public GalleryViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            address = view.findViewById(R.id.address);

            gallery_name = view.findViewById(R.id.gallery_name);

            likeCount = view.findViewById(R.id.like_count);
            shareCount = view.findViewById(R.id.share_count);
            commentCount = view.findViewById(R.id.comment_count);
            actionFollow = view.findViewById(R.id.action_follow);

            avatar = view.findViewById(R.id.avatar);
            viewPager = view.findViewById(R.id.view_pager);
            dotsIndicator = view.findViewById(R.id.dots_indicator);

            actionShare = view.findViewById(R.id.action_share);
            actionComment = view.findViewById(R.id.action_comment);
            actionLike = view.findViewById(R.id.action_like);
            imageLike = view.findViewById(R.id.image_like);
            likeText = view.findViewById(R.id.like_text);
            imageComment = view.findViewById(R.id.image_comment);
            commentText = view.findViewById(R.id.comment_text);
        }
    }
}
