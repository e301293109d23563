/*
 * Shows image URLs, passed as a string list under the IMAGES extra, as a swipeable pager of
 * zoomable photos, with a dot indicator that tracks the current page. init runs before the adapter
 * is attached so that getCount sees the received list.
 */
package com.draveto.xinalive.ux.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Utility;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class ZoomImageActivity extends AppCompatActivity {
    public static final String IMAGES="IMAGE-ARRAY";
    private CirclePageIndicator pageIndicator;
    private ViewPager viewPager;
    /**
     * Starts empty so getCount returns 0 when the extra is absent and the activity is closing.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        init();
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SamplePagerAdapter());
        pageIndicator = findViewById(R.id.dots_indicator);
        // The indicator is bound after the adapter is set, since it reads the page count from the
        // pager's adapter.
        pageIndicator.setViewPager(viewPager);
    }

    private void init() {
        if(getIntent().hasExtra(IMAGES)){
            urls=getIntent().getStringArrayListExtra(IMAGES);
        }else{onBackPressed();}
    }

    /**
     * Each page's key object is the PhotoView itself, which is why isViewFromObject compares by
     * identity and destroyItem removes the object directly.
     */
    class SamplePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // One PhotoView is created per position as the pager asks for it, giving pinch zoom on
            // each image.
            PhotoView photoView = new PhotoView(container.getContext());
            Utility.loadImageGlides(photoView, urls.get(position));

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
