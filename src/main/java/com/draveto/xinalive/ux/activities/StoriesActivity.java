/*
 * Full-screen player that shows a list of story IDs passed in the launching intent, one
 * StoryFragment per page. The ViewPager is put in a fake drag, and pages change through onNext and
 * onPrevious, which the fragments call through StoryListener. Stepping past either end of the list
 * closes the activity.
 */
package com.draveto.xinalive.ux.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.StoryListener;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.fragments.StoryFragment;

import java.util.ArrayList;

public class StoriesActivity extends DmrActivity implements StoryListener {
    private ViewPager viewPager;
    private StoryPagerAdapter adapter;
    private String STORY_ID = "";

    /**
     * Starts empty, so when the intent has no "STORY-IDS" extra the pager has zero pages.
     */
    private ArrayList<String> storiesIDs = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stories);

        init();
        initView();

    }

    private void init() {
        if (getIntent().hasExtra("STORY-ID")) {
            STORY_ID = getIntent().getStringExtra("STORY-ID");
        }

        if (getIntent().hasExtra("STORY-IDS")) {
            storiesIDs = getIntent().getStringArrayListExtra("STORY-IDS");
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        // The fake drag is started and never ended; page moves come from the listener callbacks.
        viewPager.beginFakeDrag();

        // The activity itself is the listener given to every fragment, which links fragment
        // actions back to onNext and onPrevious.
        adapter = new StoryPagerAdapter(getSupportFragmentManager(), storiesIDs, this);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onNext() {
        // Moves forward only while pages remain: with 3 stories at index 1, 2 > 1 moves to index
        // 2; at index 2, 2 > 2 fails and the activity finishes.
        if (viewPager.getAdapter().getCount() - 1 > viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else finish();
    }

    @Override
    public void onPrevious() {
        // At the first page there is nothing to go back to, so the activity finishes.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        } else finish();
    }

    @Override
    public void onFailure(String str) {
        Utility.toast(this, str);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showMessage(String str) {
        Utility.toast(this, str);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The state adapter keeps only the state of pages that are not nearby, so each story's
     * fragment can be rebuilt from its ID and the shared listener.
     */
    private class StoryPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> ids;
        private StoryListener listener;

        public StoryPagerAdapter(FragmentManager fm, ArrayList<String> storiesIDs, StoryListener storyListener) {
            super(fm);
            this.ids = storiesIDs;
            this.listener = storyListener;
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is made for each request from the ID at that position, with the same
            // listener for all pages.
            return StoryFragment.instance(ids.get(position), listener);
        }

    }
}
