/*
 * Lists the images of one gallery, given by the id passed at construction. Each row shows the
 * image, like, share and comment counts, and like, share and comment buttons. Button taps go to
 * the DmrEventListener together with that gallery id and the image id. Comment counts come from a
 * one-time Firebase read under "gallery_images/<imageId>", guarded by the view tag against
 * recycled rows. refreshData applies a like response to the list and rebinds everything.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.GalleryImageModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.GalleryImageLikeResponseModel;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GalleryImageModel> data;
    private DmrEventListener eventListener;
    /**
     * Sent with every like, share and comment action, so the listener knows which gallery the
     * image belongs to.
     */
    private String galleryID;
    private AppCompatActivity activity;

    public GalleryImageAdapter(AppCompatActivity activity, String galleryID, List<GalleryImageModel> data, DmrEventListener eventListener) {
        this.data = data;
        this.eventListener = eventListener;
        this.galleryID = galleryID;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Only ViewH holders are bound, which is the only kind onCreateViewHolder creates.
        if (viewHolder instanceof ViewH) {
            final GalleryImageModel model = data.get(position);
            ViewH holder = (ViewH) viewHolder;
            // Hidden when the count is zero. For example, 2 likes gives "2 " followed by the likes
            // label. Share counts below follow the same rule.
            holder.likeCount.setText((model.getLikes() + " " + holder.likeCount.getContext().getResources().getString(R.string.label_likes)));
            holder.likeCount.setVisibility(model.getLikes() > 0 ? View.VISIBLE : View.GONE);

            holder.shareCount.setText(model.getTotal_shared() + " " + holder.shareCount.getContext().getResources().getString(R.string.label_shared));
            holder.shareCount.setVisibility(model.getTotal_shared() > 0 ? View.VISIBLE : View.GONE);

            // A like flag equal to "1" shows the unlike label and the active icon. Any other value
            // shows like.
            holder.likeText.setText(model.getIs_like().equalsIgnoreCase("1") ?
                    holder.likeText.getContext().getResources().getString(R.string.action_unlike) :
                    holder.likeText.getContext().getResources().getString(R.string.action_like));

            holder.imageLike.setImageResource(model.getIs_like().equalsIgnoreCase("1") ? R.drawable.like_icon_active : R.drawable.like_icon);
            // Hidden first so a recycled row never shows the count of the image it held before.
            // The tag records which image the pending read belongs to.
            holder.commentCount.setVisibility(View.GONE);
            holder.commentCount.setTag(model);
            FirebaseDatabase.getInstance().getReference().child("gallery_images/" + model.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Compares by reference and drops the result if the holder now shows a
                    // different image.
                    if (holder.commentCount.getTag() != model) return;
                    holder.commentCount.setText(snapshot.getChildrenCount() + " " + holder.commentCount.getContext().getResources().getString(R.string.label_comments));
                    holder.commentCount.setVisibility(snapshot.getChildrenCount() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // The placeholder drawable is shown until the image has loaded.
            Utility.loadImageGlide(holder.image, model.getUrl(), R.drawable.placeholder_image);
            holder.image.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Builds the URL list from the current data at tap time, in list order. The
                    // zoom view therefore covers every image, not just the one tapped.
                    ArrayList<String> images = new ArrayList<>();
                    for (GalleryImageModel model : data) {
                        images.add(model.getUrl());
                    }
                    Utility.zoomImages(activity, v, images);
                }
            });
            holder.actionLike.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    eventListener.doLikeGalleryImage(galleryID, model.getId(), model.getIs_like());
                }
            });

            holder.actionShare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Passes an empty first argument, then the gallery id, the image id and the
                    // position captured at bind time.
                    eventListener.doShareGallery("", galleryID, model.getId(), position);
                }
            });

            holder.actionComment.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    eventListener.doCommentGallery(galleryID, model.getId());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_image_layout, viewGroup, false);
        return new ViewH(view);
    }


    /**
     * Updates like status and count on every image whose id matches, ignoring case. It then
     * refreshes the whole list, even when nothing matched.
     */
    public void refreshData(GalleryImageLikeResponseModel.ResultBean resultBean) {
        for (GalleryImageModel model : data) {
            if (model.getId().equalsIgnoreCase(resultBean.getImage_id())) {
                model.setIs_like(resultBean.getStatus());
                model.setLikes(resultBean.getLike_count());
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Caches the image, the counts and the action views of one image row.
     */
    class ViewH extends RecyclerView.ViewHolder {
        private ImageView image, imageLike;
        private LinearLayout actionShare, actionComment, actionLike;
        private TextView likeCount, commentCount, shareCount, likeText;

        public ViewH(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            likeCount = itemView.findViewById(R.id.like_count);
            commentCount = itemView.findViewById(R.id.comment_count);
            shareCount = itemView.findViewById(R.id.share_count);

            actionLike = itemView.findViewById(R.id.action_like);
            imageLike = itemView.findViewById(R.id.image_like);
            likeText = itemView.findViewById(R.id.like_text);
            actionComment = itemView.findViewById(R.id.action_comment);
            actionShare = itemView.findViewById(R.id.action_share);
        }
    }
}
