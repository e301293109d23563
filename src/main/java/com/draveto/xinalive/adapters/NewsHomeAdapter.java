/*
 * Shows the home news feed, a list of posts from several channels that the adapter owns and grows
 * through add and addAll. Each row has the post fields used in the channel list, plus the channel
 * name and avatar, a share count and a follow action, and it fetches the comment count once from
 * Firebase Realtime Database on bind. Like, comment, follow and share taps go to the
 * DmrEventListener as ids and flags, and a tap on the avatar opens the channel profile screen.
 * setNewsLike and setChannelFollow write results back into the held models and redraw the affected
 * rows. addLoading appends a blank NewsModel as a paging placeholder, and removeLoading takes the
 * last entry off again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewsHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DmrEventListener eventListener;
    private AppCompatActivity activity;
    /**
     * Set by addLoading and cleared by removeLoading.
     */
    private boolean isLoaderVisible = false;
    /**
     * Starts empty. Callers change it only through the methods below.
     */
    private List<NewsModel> models;

    public NewsHomeAdapter(AppCompatActivity activity, DmrEventListener listener) {
        this.eventListener = listener;
        this.activity = activity;
        this.models = new ArrayList<>();
    }

    /**
     * Appends the item and redraws the whole list rather than announcing one inserted row.
     */
    public void add(NewsModel response) {
        models.add(response);
        notifyDataSetChanged();
    }

    /**
     * Adds items one at a time, so each item triggers its own full redraw; an empty list changes
     * nothing.
     */
    public void addAll(List<NewsModel> responses) {
        for (NewsModel response : responses)
            add(response);
    }

    /**
     * Removes the first item until none remain, with one removal notice per item; three items give
     * three removals, each at position 0.
     */
    public void clear() {
        while (getItemCount() > 0)
            remove(getModelAt(0));
    }

    /**
     * There is no placeholder row here, so an empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NewsViewHolder) {
            final NewsViewHolder viewHolder = (NewsViewHolder) holder;
            final NewsModel model = models.get(position);
            viewHolder.name.setText(model.getChannel_name());
            viewHolder.likeCount.setText(model.getLikes() + " " + viewHolder.likeCount.getContext().getResources().getString(R.string.label_likes));
            viewHolder.likeCount.setVisibility(model.getLikes() > 0 ?  View.VISIBLE : View.GONE);
            // The share total, like the like count, is shown only when it is above zero.
            viewHolder.shareCount.setText(model.getTotal_shared() + " " + viewHolder.shareCount.getContext().getResources().getString(R.string.label_shared));
            viewHolder.shareCount.setVisibility(model.getTotal_shared() > 0 ?  View.VISIBLE : View.GONE);
            viewHolder.commentCount.setVisibility(View.GONE);
            // The comment count stays hidden until the single read returns. The model tag lets the
            // callback recognise whether the holder was rebound in the meantime.
            viewHolder.commentCount.setTag(model);
            // Counts the direct children of news/<id> as comments.
            FirebaseDatabase.getInstance().getReference().child("news/"+model.getNews_id()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Ignores a reply that arrives after this recycled holder has moved on to
                    // another model, so counts never land on the wrong post.
                    if (viewHolder.commentCount.getTag() != model) return;
                    viewHolder.commentCount.setText(snapshot.getChildrenCount() + " " +
                            viewHolder.commentCount.getContext().getResources().getString(R.string.label_comments));
                    viewHolder.commentCount.setVisibility(snapshot.getChildrenCount() > 0 ?  View.VISIBLE : View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            viewHolder.description.setText(Utility.toHTML(model.getNews_description()));
            // Timestamps in this feed are parsed with a literal T between date and time, unlike
            // the space-separated pattern used for the channel list and for notifications.
            viewHolder.time.setText(Utility.getTime(model.getCreate_at(),
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "dd MMM 'at' hh:mm a"));
            viewHolder.address.setText(model.getNews_address());
            viewHolder.title.setText(model.getNews_title());
            // Posts without images hide the image area. The pager still gets a fresh adapter on
            // each bind, and the indicator is re-attached to match its page count.
            viewHolder.constraintImage.setVisibility(model.getImages().size() > 0 ?  View.VISIBLE : View.GONE);
            VPNewsAdapter adapter = new VPNewsAdapter(activity, model.getImages());
            viewHolder.viewPager.setAdapter(adapter);
            viewHolder.dotsIndicator.setViewPager(viewHolder.viewPager);
            Utility.loadImageGlide(viewHolder.avatar, model.getChannel_image());
            // A flag of "1", compared ignoring case, means liked: the label offers unlike and the
            // active icon is shown; any other value offers like.
            viewHolder.likeText.setText((model.getIs_like().equalsIgnoreCase("1")) ?
                    activity.getString(R.string.action_unlike) : activity.getString(R.string.action_like));
            viewHolder.imageLike.setImageResource(
                    (model.getIs_like().equalsIgnoreCase("1")) ? R.drawable.like_icon_active : R.drawable.like_icon
            );
            // Sends the id and the current flag as strings; the listener decides on the toggle,
            // and setNewsLike applies a new state to the list.
            viewHolder.actionLike.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doLikeNews("" + model.getNews_id(), "" + model.getIs_like());
                }
            });
            // The description, image area, see-more text and comment button all open the same
            // doCommentNews flow with the whole model.
            viewHolder.description.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doCommentNews(model);
                }
            });
            viewHolder.constraintImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doCommentNews(model);
                }
            });
            viewHolder.actionSeeMore.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doCommentNews(model);
                }
            });
            // Passes the channel id and the current follow flag; setChannelFollow applies the new
            // status to every row of that channel.
            viewHolder.actionFollow.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doChannelFollow("" + model.getChannel_id(), model.getIs_follow());
                }
            });
            viewHolder.actionComment.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doCommentNews(model);
                }
            });
            viewHolder.actionShare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Unlike the channel list, sharing is handed to the listener with both ids and
                    // the position captured when this row was bound.
                    eventListener.doShareNews(model.getChannel_id(), model.getNews_id(), position);
                }
            });
            // Opens the channel profile screen with the channel id in the CHANNEL-ID extra.
            viewHolder.avatar.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(activity, ChannelProfileActivity.class);
                    intent.putExtra("CHANNEL-ID", model.getChannel_id());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is not read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_home_layout, parent, false);
        return new NewsViewHolder(view);
    }

    /**
     * Removes whatever entry is last, which is the placeholder only when addLoading made the most
     * recent addition.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        int position = models.size() - 1;
        NewsModel model = getModelAt(position);
        if (model != null && model instanceof NewsModel) {
            models.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Finds the object through indexOf, which uses equals, and does nothing when it is absent;
     * clear relies on this method.
     */
    private void remove(Object obj) {
        int position = models.indexOf(obj);
        if (position > -1) {
            models.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Package-visible accessor; an index outside the list makes List.get throw.
     */
    NewsModel getModelAt(int position) {
        return models.get(position);
    }

    /**
     * The placeholder is a default NewsModel appended like any other item, so it shares the single
     * row type.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new NewsModel());
    }

    /**
     * Matches news ids ignoring case and copies the new flag and like count into each matching
     * post before redrawing it; unknown ids change nothing.
     */
    public void setNewsLike(NewsLikeResponseModel.DataBean model) {
        String newsId = model.getNews_id(), status = model.getIs_like();
        for (int i = 0; i < models.size(); i++) {
            if(models.get(i).getNews_id().equalsIgnoreCase(newsId)) {
                models.get(i).setIs_like(status);
                models.get(i).setLikes(model.getLikes());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Follow state belongs to the channel, so every post from that channel is updated and redrawn:
     * three posts from one channel give three notifyItemChanged calls.
     */
    public void setChannelFollow(ChannelFollowModel.ResultBean model) {
        for (int i = 0; i < models.size(); i++) {
            if(models.get(i).getChannel_id().equalsIgnoreCase(model.getChannel_id())) {
                models.get(i).setIs_follow(model.getStatus());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Each child view is looked up once when the row is inflated and kept for later binds.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView name, time, address, title, description, likeCount, shareCount,
                commentCount, actionSeeMore, actionFollow;
        public ImageView avatar;
        public ViewPager viewPager;
        public ConstraintLayout constraintImage;
        public CirclePageIndicator dotsIndicator;
        public LinearLayout actionShare, actionComment, actionLike;
        public ImageView imageLike, imageComment;
        public TextView likeText, commentText;

        public NewsViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            address = view.findViewById(R.id.address);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            likeCount = view.findViewById(R.id.like_count);
            shareCount = view.findViewById(R.id.share_count);
            commentCount = view.findViewById(R.id.comment_count);
            actionSeeMore = view.findViewById(R.id.action_see_more);
            actionFollow = view.findViewById(R.id.action_follow);
            avatar = view.findViewById(R.id.avatar);
            viewPager = view.findViewById(R.id.view_pager);
            constraintImage = view.findViewById(R.id.constraint_image);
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
