/*
 * Tests StoriesActivity, a ViewPager that makes one fragment for each id in its STORY-IDS extra
 * and gives each the STORY-ID argument. page finds a loaded fragment by that argument and returns
 * one of its views, and bar reads a progress bar of story 1. Taps on the skip view step forward
 * through a story's images and then on to the next page, while reverse steps back and holding a
 * touch pauses the bars. touch sends raw events so that a hold and its release can be told apart
 * from a click.
 */
package com.draveto.xinalive.galleries;

import static com.draveto.xinalive.galleries.GalleriesTest.later;
import static com.draveto.xinalive.galleries.GalleriesTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.StoriesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 60: the story pager. Nothing in the app starts it; the stories strip uses the StoryView dialog. */
public class StoriesTest extends AppTestBase {
    private StoriesActivity stories;

    /**
     * Only fragments the pager has attached are searched, so a story whose page is not loaded
     * throws AssertionError; when two pages share an id, the first one in the manager's list is
     * used.
     */
    private View page(String storyId, int id) {
        for (Fragment f : stories.getSupportFragmentManager().getFragments()) {
            if (storyId.equals(f.requireArguments().getString("STORY-ID"))) return f.requireView().findViewById(id);
        }
        throw new AssertionError("no page for story " + storyId);
    }

    /**
     * Each child of story 1's stories view is the bar of one image, chosen by index.
     */
    private int bar(int index) {
        return ((ProgressBar) ((ViewGroup) page("1", R.id.stories)).getChildAt(index)).getProgress();
    }

    @Test
    public void tapTheSidesToStepAndHoldToPause() {
        ShadowChoreographer.setPaused(true); // animation frames follow the looper's clock
        stories = start(StoriesActivity.class,
                new Intent().putStringArrayListExtra("STORY-IDS", new ArrayList<>(Arrays.asList("1", "2"))));
        ViewPager pager = stories.findViewById(R.id.view_pager);
        // The channel name is filled only once the story's data has arrived, so this waits for the
        // load.
        waitFor(() -> ((TextView) page("1", R.id.channel_name)).getText().length() > 0);
        assertEquals("Acharya Shantisagar Sangh", ((TextView) page("1", R.id.channel_name)).getText().toString());

        View skip = page("1", R.id.skip);
        // ACTION_DOWN starts a hold: the bar's value is recorded and must not move while a second
        // passes.
        touch(skip, MotionEvent.ACTION_DOWN);
        int held = bar(0);
        run(1000);
        assertEquals(held, bar(0)); // paused while held
        assertTrue(touch(skip, MotionEvent.ACTION_UP)); // a long press is no tap
        run(200);
        assertTrue(bar(0) > held);

        skip.performClick(); // second image
        // The skip completes the first bar, which then reads 1000.
        assertEquals(1000, bar(0));
        later();
        skip.performClick(); // past the last image: the next story
        settle();
        assertEquals(1, pager.getCurrentItem());
        later();
        page("2", R.id.reverse).performClick(); // before its first image: back to the first story
        settle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aStoryStepsThroughItsOwnImagesWhateverLoadsNextToIt() {
        ShadowChoreographer.setPaused(true);
        // Story 2 gets two more images, three in all.
        server.addStoryImage("2", "/img/gallery.png?s2-2");
        server.addStoryImage("2", "/img/gallery.png?s2-3");
        // With ids 2, 1, 2, story 1 sits on page 1 between two copies of story 2, and skipping on
        // it must stay within its own images.
        stories = start(StoriesActivity.class, ids("2", "1", "2"));
        ViewPager pager = stories.findViewById(R.id.view_pager);
        waitFor(() -> ((TextView) page("1", R.id.channel_name)).getText().length() > 0);
        pager.setCurrentItem(1);
        waitFor(() -> stories.getSupportFragmentManager().getFragments().stream() // the third page, of three images
                .filter(f -> ((TextView) f.requireView().findViewById(R.id.channel_name)).length() > 0).count() == 3);
        page("1", R.id.skip).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem()); // this story's second image, not the next story
    }

    @Test
    public void aTapBeforeTheStoryArrivesMovesOn() {
        // With the server down story 1 never loads, yet a tap on skip still moves the pager on to
        // story 2.
        server.stop();
        stories = start(StoriesActivity.class, ids("1", "2"));
        page("1", R.id.skip).performClick();
        settle();
        assertEquals(1, ((ViewPager) stories.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void storiesGoOnAfterTheScreenIsRecreated() {
        // Built through a controller so that recreate can rebuild the activity; stories is
        // reassigned so page searches the recreated fragments.
        ActivityController<StoriesActivity> controller = Robolectric.buildActivity(StoriesActivity.class, ids("1", "2")).setup();
        stories = controller.get();
        waitFor(() -> ((TextView) page("1", R.id.channel_name)).getText().length() > 0);
        stories = controller.recreate().get();
        waitFor(() -> ((TextView) page("1", R.id.channel_name)).getText().length() > 0);
        page("1", R.id.skip).performClick(); // second image
        later();
        page("1", R.id.skip).performClick(); // past the last image: the next story
        settle();
        assertEquals(1, ((ViewPager) stories.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private static Intent ids(String... storyIds) {
        return new Intent().putStringArrayListExtra("STORY-IDS", new ArrayList<>(Arrays.asList(storyIds)));
    }

    /**
     * Sends one event at the view-local point (10, 10), with the current uptime as both down time
     * and event time, and returns whether the view handled it.
     */
    private static boolean touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}
