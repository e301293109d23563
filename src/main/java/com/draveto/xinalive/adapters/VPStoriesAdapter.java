/*
 * Shows story images in a ViewPager, one page per StoriesImageModel, each inflated from
 * item_story_image_layout with previous and next controls over the image. The inflated root is
 * added to the container and returned as the page key, and destroyItem removes it by identity.
 * Images load through Utility with a placeholder and a Glide RequestListener attached.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.StoriesImageModel;
import com.draveto.xinalive.util.Utility;

import java.util.List;

public class VPStoriesAdapter extends PagerAdapter {

    /**
     * Held by reference; getCount and instantiateItem read it live, so changes need a notify call
     * on the adapter.
     */
    private List<StoriesImageModel> data;
    private DmrEventListener eventListener;

    public VPStoriesAdapter(List<StoriesImageModel> data, DmrEventListener eventListener) {
        this.data = data;
        this.eventListener = eventListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching, so that the explicit addView below is the only place the
        // page joins the container.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_story_image_layout, container, false);

        ImageView imageView = itemView.findViewById(R.id.image);

        // Both callbacks return false, which tells Glide the event was not handled, so it still
        // puts the loaded image or the error drawable on the view as usual.
        Utility.loadImageGlide(imageView, data.get(position).getImages(), R.drawable.placeholder_image, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        itemView.findViewById(R.id.action_previous).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });
        itemView.findViewById(R.id.action_next).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });
        // The whole inflated layout, buttons included, is the page key, so destroyItem removes all
        // of it in one step.
        container.addView(itemView);
        return itemView;
    }
}
