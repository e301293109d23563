/*
 * Shows gallery images in a ViewPager and, when the server holds more images than were loaded,
 * appends one "more" page. getCount decides whether that extra page exists, and instantiateItem
 * picks it out by position == data.size(). Plain images are built as ImageViews in code; the more
 * page is inflated from item_gallery_more. Taps on either kind go to the DmrEventListener with the
 * page position.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.GalleryImageModel;
import com.draveto.xinalive.util.Utility;

import java.util.List;

public class VPGalleryAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    private List<GalleryImageModel> data;
    /**
     * Total number of images reported by the caller; only when it is larger than data.size() does
     * the pager get an extra page.
     */
    private int totalImageCount = 0;
    private DmrEventListener eventListener;

    public VPGalleryAdapter(AppCompatActivity activity, List<GalleryImageModel> data, int totalImageCount, DmrEventListener eventListener) {
        this.activity = activity;
        this.data = data;
        this.totalImageCount = totalImageCount;
        this.eventListener = eventListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Example: 5 loaded and 12 in total gives 6 pages, the last being the more page; 5 loaded
        // and 5 in total gives 5 pages.
        return totalImageCount > data.size() ? data.size() + 1 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Reached only for the extra page; it shows the last loaded image (index position - 1)
        // behind the action_more button.
        if (position == data.size()) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_gallery_more, container, false);
            layout.findViewById(R.id.action_more).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Passes data.size(), so the listener can tell a more tap from an image tap,
                    // whose positions are all below data.size().
                    eventListener.onClick(position);
                }
            });
            Utility.loadImageGlide(layout.findViewById(R.id.image), data.get(position - 1).getUrl(), R.drawable.temple);
            container.addView(layout);
            return layout;
        } else {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Utility.loadImageGlide(imageView, data.get(position).getUrl(), R.drawable.temple);
            imageView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    eventListener.onClick(position);
                }
            });
            // This ImageView has no inflated layout params, so they are given here to make it fill
            // the page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }
    }
}
