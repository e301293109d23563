/*
 * Displays a list of image URLs as rounded image pages in a ViewPager, inflated from item_slider
 * with the temple drawable as placeholder. Each page is added to the container and returned as its
 * own key, and destroyItem removes it by identity. Tapping an image opens the zoom viewer on the
 * full URL list.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.util.Utility;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    /**
     * Held by reference and read by getCount, instantiateItem and the tap handler alike.
     */
    private ArrayList<String> urls;

    public ViewPagerAdapter(AppCompatActivity activity, ArrayList<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_slider, container, false);
        RoundedImageView imageView = layout.findViewById(R.id.image);
        Utility.loadImageGlide(imageView, urls.get(position), R.drawable.temple);
        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the whole list the pager reads, so the viewer gets every URL in page
                // order, not just the tapped one.
                Utility.zoomImages(activity, v, urls);
            }
        });
        container.addView(layout);
        return layout;
    }
}
