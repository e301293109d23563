/*
 * Shows one row per channel that has stories, with the channel's name and image and a preview from
 * its first story image. An empty list shows a single shimmer placeholder row instead. Taps pass
 * only the row's adapter position to DmrEventListener.doShowStories.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.StoriesModel;
import com.draveto.xinalive.util.Utility;

import java.util.List;

public class LiveStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW = 101;
    private static final int EMPTY = 100;
    private List<StoriesModel> models;
    private DmrEventListener listener;

    public LiveStoriesAdapter(List<StoriesModel> models, DmrEventListener listener) {
        this.models = models;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder is visible; two channels give 2.
        if(models.isEmpty()){
            return 1;
        } else {
            return models.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (models.isEmpty()) {
            return EMPTY;
        } else {
            return VIEW;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Only real rows are bound; the EmptyVH placeholder is skipped, so models.get is never
        // called on an empty list.
        if (holder instanceof MyHolder) {

            final MyHolder myHolder = (MyHolder) holder;
            // The list is typed, so unlike the channel adapters no instanceof check is needed
            // before using the element.
            final StoriesModel model = models.get(position);

            myHolder.name.setText(model.getChannel_name());

            Utility.loadImageGlide(myHolder.avatar, model.getChannel_image());

            // getStories_image must not be null; when it is empty no preview is loaded, and a
            // recycled row keeps whatever image storyImage already held.
            if (!model.getStories_image().isEmpty()) {
                Utility.loadImageGlide(myHolder.storyImage,
                        model.getStories_image().get(0).getImages());
            }

            // The position captured at bind time is the one reported, so the list must be rebound
            // after items move for the index to match the right element.
            myHolder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.doShowStories(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any type other than VIEW gets the shimmer placeholder layout.
        if (viewType == VIEW) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stories_channel_top_layout, parent, false);
            vh = new MyHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stories_channel_top_simmer_layout, parent, false);
            vh = new EmptyVH(v);
        }

        return vh;
    }

    /**
     * Caches the name, avatar and story preview views once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView avatar, storyImage;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            avatar = itemView.findViewById(R.id.avatar);
            storyImage = itemView.findViewById(R.id.story_image);
        }
    }
}
