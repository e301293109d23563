/*
 * Fills a RecyclerView with the news posts of one channel, or with a single placeholder row from a
 * caller-supplied layout when the list is empty. The caller owns the list passed in, and
 * setNewsLike edits entries of that same list in place before asking for those rows to be redrawn.
 * Binding a row shows the title, likes, description, address, formatted time and an image pager,
 * then fetches the comment count from Firebase Realtime Database without waiting for it. Like,
 * comment and open-detail taps go to the DmrEventListener, while sharing builds a plain-text link
 * and opens the system chooser directly.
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
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class NewsChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives like and comment actions; this adapter sends no request for them itself.
     */
    private DmrEventListener eventListener;
    private AppCompatActivity activity;
    private List<NewsModel> models;
    /**
     * Layout resource id inflated for the placeholder row shown while models is empty.
     */
    private int emptyLayout;

    /**
     * View type codes; they are only compared with each other here, so their values only need to
     * differ.
     */
    private static final int EMPTY = 100;
    private static final int VIEW = 101;

    public NewsChannelAdapter(List<NewsModel> models, AppCompatActivity activity,
                              DmrEventListener listener, int emptyLayout) {
        this.eventListener = listener;
        this.activity = activity;
        this.models = models;
        this.emptyLayout = emptyLayout;
    }

    /**
     * Reports one row for an empty list so the placeholder can be drawn: 0 models give 1 row, 3
     * models give 3 rows.
     */
    @Override
    public int getItemCount() {
        if(models.isEmpty()) {
            return 1;
        }
        return models.size();
    }

    /**
     * The type depends only on whether the list is empty, not on position, so every row is VIEW
     * once any model exists.
     */
    @Override
    public int getItemViewType(int position) {
        if(models.isEmpty()) {
            return EMPTY;
        }
        return VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Placeholder holders are left unbound; only news rows are filled.
        if(holder instanceof NewsViewHolder) {
            final NewsViewHolder viewHolder = (NewsViewHolder) holder;
            final NewsModel model = models.get(position);
            viewHolder.title.setText(model.getNews_title());
            viewHolder.likeCount.setText(model.getLikes() + " " + viewHolder.likeCount.getContext().getResources().getString(R.string.label_likes));
            viewHolder.likeCount.setVisibility(model.getLikes() > 0 ?  View.VISIBLE : View.GONE);
            // The comment count stays hidden until Firebase answers. The model is stored as the
            // tag so the callback can tell whether this recycled holder still shows the same item.
            viewHolder.commentCount.setVisibility(View.GONE);
            viewHolder.commentCount.setTag(model);
            // Reads the whole news/<id> node once and shows its number of direct children as the
            // comment count, so each child under that node counts as one comment.
            FirebaseDatabase.getInstance().getReference().child("news/"+model.getNews_id()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A recycled holder may be bound to another model before the reply arrives;
                    // this identity check drops the late result instead of writing it onto the
                    // wrong post.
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
            viewHolder.address.setText(model.getNews_address());
            // The stored timestamp is parsed with a space between date and time and re-formatted
            // as day, short month and 12-hour time with AM/PM.
            viewHolder.time.setText(Utility.getTime(model.getCreate_at(),
                    "yyyy-MM-dd HH:mm:ss",
                    "dd MMM 'at' hh:mm a"));
            // Posts without images hide the image area, though a pager adapter is still attached
            // below.
            viewHolder.constraintImage.setVisibility(model.getImages().size() > 0 ?  View.VISIBLE : View.GONE);
            // A new pager adapter is built on every bind, and the indicator is re-attached so its
            // dots match this post's image count.
            VPNewsAdapter adapter = new VPNewsAdapter(activity, model.getImages());
            viewHolder.viewPager.setAdapter(adapter);
            viewHolder.dotsIndicator.setViewPager(viewHolder.viewPager);
            // Is_like is a string flag. "1", compared ignoring case, means liked, so the label
            // offers unlike and the active icon is shown; any other value offers like.
            viewHolder.likeText.setText((model.getIs_like().equalsIgnoreCase("1")) ?
                    activity.getString(R.string.action_unlike) : activity.getString(R.string.action_like));
            viewHolder.imageLike.setImageResource(
                    (model.getIs_like().equalsIgnoreCase("1")) ? R.drawable.like_icon_active : R.drawable.like_icon
            );
            // Passes the id and the current flag as strings and leaves the toggle and the request
            // to the listener; setNewsLike is the method that writes a new state back into this
            // list.
            viewHolder.actionLike.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doLikeNews("" + model.getNews_id(), "" + model.getIs_like());
                }
            });
            // The description, image area, see-more text and comment button all lead to the same
            // doCommentNews call with the full model.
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
            viewHolder.actionComment.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    eventListener.doCommentNews(model);
                }
            });
            // Builds a link from the channel id and the news id and hands it to the system share
            // chooser; the event listener is not told about the share.
            viewHolder.actionShare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    final String channel_id = model.getChannel_id();
                    final String news_id = model.getNews_id();
                    String shareBody = "https://admin.newsportal.example/channel/"+channel_id+"/"+news_id+"/News";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share Link"));
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_channel_layout, parent, false);
            return new NewsViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false);
        return new EmptyVH(view);
    }

    /**
     * Matches news ids ignoring case and copies the new flag and like count into every matching
     * model, then redraws that row. An id not in the list changes nothing, and duplicate entries
     * are all updated.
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
     * Looks each child view up once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView title, description, time, address, likeCount, commentCount, actionSeeMore;
        public ViewPager viewPager;
        public ConstraintLayout constraintImage;
        public CirclePageIndicator dotsIndicator;
        public LinearLayout actionShare, actionComment, actionLike;
        public ImageView imageLike, imageComment;
        public TextView likeText, commentText;

        public NewsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            time = view.findViewById(R.id.time);
            address = view.findViewById(R.id.address);
            likeCount = view.findViewById(R.id.like_count);
            commentCount = view.findViewById(R.id.comment_count);
            actionSeeMore = view.findViewById(R.id.action_see_more);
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
