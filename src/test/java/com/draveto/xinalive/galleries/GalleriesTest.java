/*
 * Drives the main screen's Gallery tab under Robolectric against a local API server and a Firebase
 * database that @Before seeds, by clicking rows and reading their text. openGalleryTab starts
 * MainActivity once per test, or again after main is set to null. It then taps the gallery item in
 * the bottom bar and waits until the feed's first row is bound, storing the tab fragment and its
 * list in fields that row and scrollToBottom read, so it must run before either of them. The
 * static helpers later, run, find and childCount are shared with the other gallery test classes by
 * static import.
 */
package com.draveto.xinalive.galleries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.CommentsGalleryActivity;
import com.draveto.xinalive.ux.activities.GalleryDetailActivity;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import jp.shts.android.storiesprogressview.StoriesProgressView;

/** Jobs 38, 39, 41, 43 and 44 from the Gallery tab of the main screen. */
public class GalleriesTest extends AppTestBase {
    /**
     * Started on the first openGalleryTab call and reused by later calls in the same test; setting
     * it to null makes the next call start a fresh MainActivity that loads everything again.
     */
    private MainActivity main;
    private RecyclerView list;
    private Fragment tab;

    /**
     * Empties the gallery comment tree before each test, so the comment counts shown in rows come
     * only from what the test itself pushes, and gives user 1 a name for the comments it posts.
     */
    @Before
    public void clearComments() {
        FirebaseDatabase.getInstance().getReference().child("gallery").setValue(null);
        FirebaseDatabase.getInstance().getReference().child("user/1").setValue(Map.of("name", "Test User"));
    }

    private void openGalleryTab() {
        if (main == null) main = start(MainActivity.class, null);
        later(); // taps on the bottom bar < 600 ms apart (or after start) are ignored
        main.findViewById(R.id.navigation_gallery).performClick();
        settle();
        // Looked up after the tap and settle, so this is whichever fragment the container holds
        // once the tab switch has finished.
        tab = main.getSupportFragmentManager().findFragmentById(R.id.container);
        list = tab.requireView().findViewById(R.id.recycle_view_bottom);
        // Waits for a bound view holder at position 0 as well as for items, because row()
        // dereferences the holder directly and would throw on null.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
    }

    /**
     * Only positions that are currently laid out have a holder, so a row off screen gives null
     * here and the call throws NullPointerException.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * One second on the main looper's clock, longer than the 600 ms the bottom bar needs between
     * taps; it is also used to space out repeated taps in the other tests.
     */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Scrolling to the top first makes the second scrollTo a real change of position, so the
     * scroll listener sees a move to the bottom even when the view was already there.
     */
    private void scrollToBottom() {
        NestedScrollView scroll = tab.requireView().findViewById(R.id.nestedScrollView);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    @Test
    public void browseGalleriesTenAPageWithStoriesAndCommentCounts() {
        // Two comments pushed under gallery 1 are what make the first row read 2 Comments.
        FirebaseDatabase.getInstance().getReference().child("gallery/1").push().setValue(Map.of("text", "a"));
        FirebaseDatabase.getInstance().getReference().child("gallery/1").push().setValue(Map.of("text", "b"));
        signIn("1");
        openGalleryTab();
        settle();
        // The first page holds ten galleries; the load triggered by scrolling adds two more, for
        // 12.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.view_stories).getVisibility());
        String first = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(texts(tab.requireView().findViewById(R.id.view_stories)), texts(tab.requireView().findViewById(R.id.view_stories))
                .startsWith("Stories (2) | Acharya Shantisagar Sangh | Shri Digambar Jain Mandir Delhi"));
        assertTrue(first, first.contains("Pravesh at Kundalpur | 20 Likes | 2 Comments | 3 Shared"));

        scrollToBottom();
        scrollToBottom(); // a second time while the page is on its way: no second request
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle();
        scrollToBottom(); // the second page had fewer than ten rows: the last one
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // Two hits in all, for the first page and the second; neither the repeated scroll nor the
        // scroll after the short page sends a request.
        assertEquals(2, server.hits("/api/getHomeGallery"));
    }

    @Test
    public void aCardReusedForAnotherGalleryShowsNoCountOfTheFirst() {
        // One comment on gallery 1 gives the first card a count, which must not stay on a card
        // that is later bound to a different gallery.
        FirebaseDatabase.getInstance().getReference().child("gallery/1").push().setValue(Map.of("text", "a"));
        openGalleryTab();
        assertReusedRowShowsNoCount(list);
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        signIn("1");
        openGalleryTab();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The port is kept so that the restarted server listens where the app already sends its
        // requests.
        int port = server.port();
        server.stop();
        // This scroll's request fails while the server is down; the test expects the same page to
        // be asked for again on the next scroll rather than being treated as loaded.
        scrollToBottom();
        settle();
        server = ApiServer.start(port);
        scrollToBottom();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void watchAChannelsStories() {
        openGalleryTab();
        RecyclerView strip = tab.requireView().findViewById(R.id.recycle_view_top);
        ShadowChoreographer.setPaused(true); // animation frames follow the looper's clock
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        // The story view is a dialog fragment held by the tab's child fragment manager under the
        // tag story_view.
        DialogFragment story = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("story_view");
        assertTrue(texts(story.getView()), texts(story.getView()).contains("Acharya Shantisagar Sangh | 07 MAY AT 07:00 AM | Kundalpur"));
        StoriesProgressView bars = find(story.getView(), StoriesProgressView.class);
        // One progress bar per story image, so two here.
        assertEquals(2, bars.getChildCount());
        // After 5.5 s the first bar reads 1000 and the second has started to fill.
        run(5500);
        assertEquals(1000, ((ProgressBar) bars.getChildAt(0)).getProgress());
        assertTrue(((ProgressBar) bars.getChildAt(1)).getProgress() > 0);
        // Another five seconds is enough for the second image to end and the dialog to close.
        run(5000);
        assertFalse(story.isAdded()); // closed after the last image
    }

    /** Lets the given time pass in frame-sized steps. */
    static void run(int millis) {
        // For 5500 ms this makes 275 calls of 20 ms; a value that is not a multiple of 20 is
        // rounded up, so 1010 runs 51 steps, or 1020 ms.
        for (int t = 0; t < millis; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Searches depth first, checking a parent before its children and children in index order; it
     * returns the first view that is an instance of type, or null when no view in the tree is.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void openAGalleryFromTheFeed() {
        openGalleryTab();
        // The click on the first row's name launches the detail; the intent is captured and that
        // activity is then started by the test.
        row(0, R.id.gallery_name).performClick();
        Intent intent = nextStarted(main);
        assertEquals(GalleryDetailActivity.class.getName(), intent.getComponent().getClassName());
        GalleryDetailActivity detail = start(GalleryDetailActivity.class, intent);
        RecyclerView images = detail.findViewById(R.id.recycler_view);
        // The first gallery's detail lists two images.
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        String header = texts(detail.getWindow().getDecorView());
        assertTrue(header, header.contains("Acharya Shantisagar Sangh | Kundalpur | Follow"));
        assertTrue(header, header.contains("Pravesh at Kundalpur | 20 Likes | 3 Shared"));
    }

    @Test
    public void likeAGalleryInTheFeed() {
        signIn("1");
        openGalleryTab();
        // Row 1 starts at 8 Likes: liking it makes 9 and turns the button to Unlike, and the
        // second click brings it back to 8.
        row(1, R.id.action_like).performClick();
        waitFor(() -> texts(list.findViewHolderForAdapterPosition(1).itemView).contains("9 Likes"));
        assertTrue(texts(row(1, R.id.action_like)).contains("Unlike"));
        later();
        row(1, R.id.action_like).performClick();
        waitFor(() -> texts(list.findViewHolderForAdapterPosition(1).itemView).contains("8 Likes"));
        // Clearing main makes openGalleryTab start a new MainActivity, so the Like label below
        // comes from a fresh load from the server.
        main = null;
        openGalleryTab(); // the server holds the state
        assertTrue(texts(row(1, R.id.action_like)).contains("Like"));
    }

    @Test
    public void commentOnAGalleryRaisesTheFeedsCount() {
        signIn("1");
        openGalleryTab();
        // Row 2's comment button passes that gallery's id, 3, to the comments screen.
        row(2, R.id.action_comment).performClick();
        Intent intent = nextStarted(main);
        assertEquals("3", intent.getStringExtra("GALLERY-ID"));
        CommentsGalleryActivity comments = start(CommentsGalleryActivity.class, intent);
        ((EditText) comments.findViewById(R.id.edit_comment)).setText("Beautiful photos");
        comments.findViewById(R.id.action_post).performClick();
        waitFor(() -> texts(comments.findViewById(R.id.recycler_view)).contains("Test User"));
        assertTrue(texts(comments.findViewById(R.id.recycler_view)).contains("Beautiful photos"));
        later();
        // main is still set, so this reuses the running activity, taps the Gallery item again and
        // re-reads the tab's fragment and list.
        openGalleryTab();
        settle();
        assertTrue(texts(row(2, R.id.comment_count)).contains("1 Comments"));
    }

    @Test
    public void shareAGalleryFromTheFeed() {
        signIn("1");
        openGalleryTab();
        row(0, R.id.action_share).performClick();
        // The shared text ends with the gallery's channel path; the share is also reported to
        // getShare, and the test waits for that single hit before reopening.
        assertTrue(sharedText(nextStarted(main)).endsWith("/channel/1/1/Gallery"));
        waitFor(() -> server.hits("/api/getShare") == 1);
        later();
        openGalleryTab();
        // The first gallery's share count goes from 3 to 4.
        assertTrue(texts(row(0, R.id.share_count)).contains("4 Shared"));
    }

    @Test
    public void guestsAndEmptyCommentsSendNothing() {
        // User id 0 is a guest: a like opens a login dialog instead of sending a request.
        signIn("0");
        openGalleryTab();
        row(0, R.id.action_like).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login);
        assertTrue(login.isShowing());
        // settle lets any queued request go out before the hit count is read, so a like that was
        // sent would show up here.
        settle();
        assertEquals(0, server.hits("/api/addGallerylikes"));

        signIn("1");
        CommentsGalleryActivity comments = start(CommentsGalleryActivity.class,
                new Intent().putExtra("GALLERY-ID", "1"));
        // Posting with an empty comment box must not write any child under gallery/1.
        comments.findViewById(R.id.action_post).performClick();
        settle();
        assertEquals(0, childCount("gallery/1"));
    }

    /**
     * Reads the number of children at path once, with -1 meaning no answer yet; onDataChange
     * replaces it and the wait condition turns true. onCancelled leaves -1, so after a cancelled
     * read the condition stays false.
     */
    static long childCount(String path) {
        long[] count = {-1};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(
                new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        count[0] = snapshot.getChildrenCount();
                    }

                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        waitFor(() -> count[0] >= 0);
        return count[0];
    }
}
