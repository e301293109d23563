/*
 * Feeds the home banner ViewPager with one rounded image page per HomeBannerModel, showing the
 * temple drawable until the image loads. Pages are inflated from item_slider, added to the
 * container and returned as their own keys, then removed by identity in destroyItem. Tapping any
 * banner gathers the image URLs of all banners and opens the zoom viewer on them.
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
import com.draveto.xinalive.model.HomeBannerModel;
import com.draveto.xinalive.util.Utility;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class VPBannerHomeAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    private ArrayList<HomeBannerModel> data;

    public VPBannerHomeAdapter(AppCompatActivity activity, ArrayList<HomeBannerModel> data) {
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
    public View instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_slider, container, false);
        RoundedImageView imageView = layout.findViewById(R.id.image);
        Utility.loadImageGlide(imageView, data.get(position).getImage(), R.drawable.temple);
        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The list is built at tap time from the current data, in page order, so it
                // matches what the pager shows then.
                ArrayList<String> listUrls = new ArrayList<>();
                for(HomeBannerModel item : data) {
                    listUrls.add(item.getImage());
                }
                // Every banner URL is passed, not only the tapped one.
                Utility.zoomImages(activity, v, listUrls);
            }
        });
        container.addView(layout);
        return layout;
    }
}
