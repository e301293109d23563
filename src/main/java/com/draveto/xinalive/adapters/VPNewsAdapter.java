/*
 * Shows news images in a ViewPager, one page per NewsImageModel, with a placeholder until each
 * image loads. instantiateItem inflates item_image_layout but adds only its image view to the
 * container and returns that view as the page key, which isViewFromObject and destroyItem then
 * match and remove. Tapping an image opens the zoom viewer on all news image URLs.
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
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.NewsImageModel;
import com.draveto.xinalive.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class VPNewsAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    private List<NewsImageModel> data;

    public VPNewsAdapter(AppCompatActivity activity, List<NewsImageModel> data) {
        this.activity = activity;
        this.data = data;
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
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_layout, container, false);
        ImageView image = itemView.findViewById(R.id.image);
        Utility.loadImageGlide(image, data.get(position).getUrl(), R.drawable.placeholder_image);
        image.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Built at tap time from the current data, in page order.
                ArrayList<String> listUrls = new ArrayList<>();
                for(NewsImageModel m : data)
                    listUrls.add(m.getUrl());
                Utility.zoomImages(activity, v, listUrls);
            }
        });
        // A View can have only one parent, so image is taken out of the inflated layout before
        // addView; it then becomes the page and the key checked by isViewFromObject.
        if (image.getParent() != null) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
        container.addView(image);
        return image;
    }
}
