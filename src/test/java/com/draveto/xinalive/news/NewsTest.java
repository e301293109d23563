/*
 * Tests the main screen's News tab, the news detail screen and a channel's news tab against a
 * local API server and the Firebase news comment tree, which is cleared before each test. comment
 * writes a comment straight into the tree and commentsOn counts them, so tests can seed or check
 * comments without going through the UI. openNews and openDetail sign a user in and return the
 * screen once its data has shown, and EventTest reuses openNews. Guests, user 0, get a login
 * dialog instead of a request.
 */
package com.draveto.xinalive.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.activities.NewsDetailActivity;
import com.draveto.xinalive.ux.activities.ZoomImageActivity;
import com.draveto.xinalive.ux.fragments.ChannelNewsFragment;
import com.draveto.xinalive.ux.models.LiveChatMessage;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class NewsTest extends AppTestBase {

    @Before
    public void clearComments() {
        FirebaseDatabase.getInstance().getReference().child("news").setValue(null);
    }

    @Test
    public void job29_feedPagesTenAtATimeWithCommentCountsAndUpcomingEvents() {
        // Two comments on news 1, the feed's first row, which then reads 2 Comments.
        comment("1", "Anumodana");
        comment("1", "Jai Jinendra");
        MainActivity main = openNews("1");
        RecyclerView list = main.findViewById(R.id.recycle_view_bottom);
        assertEquals(10, list.getAdapter().getItemCount());
        waitFor(() -> texts(list.getChildAt(0)).contains("2 Comments"));
        String first = texts(list.getChildAt(0));
        assertTrue(first, first.contains("Chaturmas sthapana at Kundalpur") && first.contains("14 Likes")
                && first.contains("2 Shared"));
        // The heading counts the upcoming events in the reply, two here.
        assertEquals("Upcoming Events (2)", ((TextView) main.findViewById(R.id.textView123)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_upcoming_event).getVisibility());
        assertTrue(texts(main.findViewById(R.id.view_pager)).contains("10 February, 2030 at 07:00 AM"));

        // The bottom asks for page 2 once, even when reached again before the reply; page 2 (< 10) is the last.
        NestedScrollView scroll = main.findViewById(R.id.nestedScrollView);
        toBottom(scroll);
        toBottom(scroll);
        // Page 2 adds one row, 11 in all; since it has fewer than ten rows it ends paging, so the
        // third toBottom sends nothing and getAllNews is hit twice.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        toBottom(scroll);
        settle();
        assertEquals(2, server.hits("/api/getAllNews"));
    }

    @Test
    public void job29_aRowReusedForOtherNewsShowsNoCountOfTheFirst() {
        comment("1", "Anumodana"); // the feed's first news
        comment("4", "Anumodana"); // channel 8's first news
        MainActivity main = openNews("1");
        assertReusedRowShowsNoCount(main.findViewById(R.id.recycle_view_bottom));
        // Channel 8's profile news tab is checked the same way.
        ChannelProfileActivity profile = start(ChannelProfileActivity.class, new Intent().putExtra("CHANNEL-ID", "8"));
        assertReusedRowShowsNoCount(channelNewsTab(profile));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        MainActivity main = openNews("1");
        RecyclerView list = main.findViewById(R.id.recycle_view_bottom);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The port is kept so that the restarted server listens where the app already sends its
        // requests; the failed page must be asked for again on the next scroll.
        int port = server.port();
        server.stop();
        NestedScrollView scroll = main.findViewById(R.id.nestedScrollView);
        toBottom(scroll);
        settle();
        server = ApiServer.start(port);
        toBottom(scroll);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void job30_readNewsFromFeedZoomImagesOpenChannelAndItsNewsTab() {
        MainActivity main = openNews("1");
        RecyclerView list = main.findViewById(R.id.recycle_view_bottom);
        // action_see_more on the first row opens the detail, whose intent is passed straight to
        // start.
        list.getChildAt(0).findViewById(R.id.action_see_more).performClick();
        NewsDetailActivity detail = start(NewsDetailActivity.class, nextStarted(main));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Chaturmas sthapana at Kundalpur"));
        String shown = texts(detail.getWindow().getDecorView());
        for (String s : new String[]{"Acharya Shantisagar Sangh", "Kundalpur", "Following", "The sangh will stay",
                "14 Likes", "2 Shared"}) assertTrue(shown, shown.contains(s));

        ViewPager images = detail.findViewById(R.id.view_pager);
        assertEquals(2, images.getAdapter().getCount());
        // Clicking a page of the image pager sends both image URLs, in order, under IMAGE-ARRAY.
        images.getChildAt(0).performClick();
        Intent zoom = nextStarted(detail);
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(List.of(image("news.png?news1a"), image("news.png?news1b")),
                zoom.getStringArrayListExtra("IMAGE-ARRAY"));

        detail.findViewById(R.id.avatar).performClick();
        Intent channel = nextStarted(detail);
        assertEquals(ChannelProfileActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("1", channel.getStringExtra("CHANNEL-ID"));
        ChannelProfileActivity profile = start(ChannelProfileActivity.class, channel);
        RecyclerView channelNews = channelNewsTab(profile);
        // The first row of the channel's news tab opens the detail with NEWS-ID 1.
        channelNews.getChildAt(0).findViewById(R.id.action_see_more).performClick();
        assertEquals("1", nextStarted(profile).getStringExtra("NEWS-ID"));
    }

    @Test
    public void job30_withoutNewsIdOrPostTheDetailGoesBack() {
        // Finishing in onCreate, the screen is never shown (so only created here, as on a device).
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, new Intent()).create().get();
        // settle lets any request go out before the hit count is read; without an id the detail
        // must not call getNewsDetail.
        settle();
        assertTrue(detail.isFinishing());
        assertEquals(0, server.hits("/api/getNewsDetail"));
    }

    @Test
    public void job31_commentAppearsAndCountRises() {
        NewsDetailActivity detail = openDetail("1", "2");
        EditText edit = detail.findViewById(R.id.edit_comment);
        edit.setText("Jai Jinendra");
        detail.findViewById(R.id.action_post).performClick();
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        waitFor(() -> texts(comments).contains("Jai Jinendra"));
        assertTrue(texts(comments).contains("Test User"));
        assertEquals("1 Comments", ((TextView) detail.findViewById(R.id.comment_count)).getText().toString());
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void job31_leftDetailNoLongerTakesComments() {
        signIn("1");
        // Writes a Firebase user record for id 2 named Test User by calling LoginActivity's method
        // on a new instance.
        new LoginActivity().initFirebaseDBUser("2", "Test User", "");
        ActivityController<NewsDetailActivity> screen = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("NEWS-ID", "2")).setup();
        settle();
        // The screen is paused, stopped and destroyed before a comment is pushed to news 2; the
        // count view stays hidden, so the destroyed screen no longer reacts to the tree.
        screen.pause().stop().destroy();
        comment("2", "Jai Jinendra");
        settle();
        assertEquals(View.GONE, screen.get().findViewById(R.id.comment_count).getVisibility());
    }

    @Test
    public void job31_emptyCommentPostsNothing() {
        NewsDetailActivity detail = openDetail("1", "2");
        detail.findViewById(R.id.action_post).performClick();
        settle();
        // No child is written under news/2 and the count view stays hidden.
        assertEquals(0, commentsOn("2"));
        assertEquals(View.GONE, detail.findViewById(R.id.comment_count).getVisibility());
    }

    @Test
    public void job32_likeFromFeedChannelNewsTabAndDetailShowsServerState() {
        MainActivity main = openNews("1");
        RecyclerView list = main.findViewById(R.id.recycle_view_bottom);
        // Liking news 1 in the feed shows 15; the channel tab then loads 15 from the server and
        // unliking there gives 14; the detail shows Like, and liking again gives 15.
        list.getChildAt(0).findViewById(R.id.action_like).performClick();
        waitFor(() -> texts(list.getChildAt(0)).contains("15 Likes"));
        assertTrue(texts(list.getChildAt(0)).contains("Unlike"));

        Intent channel = new Intent().putExtra("CHANNEL-ID", "1");
        ChannelProfileActivity profile = start(ChannelProfileActivity.class, channel);
        RecyclerView channelNews = channelNewsTab(profile);
        assertTrue(texts(channelNews.getChildAt(0)).contains("15 Likes"));
        channelNews.getChildAt(0).findViewById(R.id.action_like).performClick();
        waitFor(() -> texts(channelNews.getChildAt(0)).contains("14 Likes"));

        NewsDetailActivity detail = openDetail("1", "1");
        assertTrue(texts(detail.findViewById(R.id.action_like)).contains("Like"));
        detail.findViewById(R.id.action_like).performClick();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("15 Likes"));
        assertTrue(texts(detail.findViewById(R.id.action_like)).contains("Unlike"));
    }

    @Test
    public void job33_shareNewsSendsLinkAndServerCountsIt() {
        MainActivity main = openNews("1");
        RecyclerView list = main.findViewById(R.id.recycle_view_bottom);
        list.getChildAt(0).findViewById(R.id.action_share).performClick();
        assertEquals("https://admin.example/channel/1/1/News", sharedText(nextStarted(main)));
        // settle lets the share report reach the server, so the detail opened next reads 3 Shared.
        settle();

        NewsDetailActivity detail = openDetail("1", "1");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("3 Shared"));
        detail.findViewById(R.id.action_share).performClick();
        assertEquals("https://admin.newsapp.example/channel/1/1/News", sharedText(nextStarted(detail)));
        settle();
        // A new detail opened after the detail's own share reads 4 Shared.
        assertTrue(texts(openDetail("1", "1").getWindow().getDecorView()).contains("4 Shared"));
    }

    @Test
    public void guestGetsLoginPromptInsteadOfLikeOrComment() {
        MainActivity main = openNews("0");
        RecyclerView list = main.findViewById(R.id.recycle_view_bottom);
        list.getChildAt(0).findViewById(R.id.action_like).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());

        NewsDetailActivity detail = openDetail("0", "1");
        // reset clears the latest dialog, so each assertNotNull sees a dialog raised by the action
        // just clicked.
        ShadowDialog.reset();
        detail.findViewById(R.id.action_like).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.reset();
        ((EditText) detail.findViewById(R.id.edit_comment)).setText("Jai Jinendra");
        detail.findViewById(R.id.action_post).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        settle();
        // Neither the like endpoint nor the comment tree received anything.
        assertEquals(0, server.hits("/api/addNewslikes"));
        assertEquals(0, commentsOn("1"));
    }

    @Test
    public void unreachableServerLeavesFeedEmptyAndEventsHidden() {
        server.stop();
        // With no server the feed has no rows, and the events section is hidden with a count of 0.
        MainActivity main = openNews("1");
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycle_view_bottom)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.layout_upcoming_event).getVisibility());
        assertEquals("Upcoming Events (0)", ((TextView) main.findViewById(R.id.textView123)).getText().toString());
    }

    // ---- helpers

    /** The main screen's News tab for this user, once the first reply is shown. */
    static MainActivity openNews(String userId) {
        // Each call starts a new MainActivity and taps the News item only after the first settle.
        signIn(userId);
        MainActivity main = start(MainActivity.class, new Intent());
        settle();
        main.findViewById(R.id.navigation_news).performClick();
        settle();
        return main;
    }

    private NewsDetailActivity openDetail(String userId, String newsId) {
        signIn(userId);
        // Also writes a Firebase user record for the given id, named Test User, which is the name
        // the comments posted from the detail show.
        new LoginActivity().initFirebaseDBUser(userId, "Test User", "");
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent().putExtra("NEWS-ID", newsId));
        // The title is filled only once the detail reply has been shown.
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
        return detail;
    }

    /**
     * Switches the profile's lower pager to index 2 and waits until an attached
     * ChannelNewsFragment has a list whose first row has a like button; if several match, the last
     * one in the manager's list is used.
     */
    private static RecyclerView channelNewsTab(ChannelProfileActivity profile) {
        ((ViewPager) profile.findViewById(R.id.view_pager_bottom)).setCurrentItem(2);
        settle();
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChannelNewsFragment && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            return found[0] != null && found[0].getChildCount() > 0
                    && found[0].getChildAt(0).findViewById(R.id.action_like) != null;
        });
        return found[0];
    }

    /**
     * Scrolling to the top first makes the second scrollTo a real change, so the listener sees the
     * bottom reached even when the view was already there.
     */
    private static void toBottom(NestedScrollView scroll) {
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    /**
     * Writes a LiveChatMessage from sender 2, with the news id as receiver, under news/ plus that
     * id; each call gets its own push key, so repeated calls add separate comments.
     */
    private static void comment(String newsId, String text) {
        LiveChatMessage message = new LiveChatMessage();
        message.idSender = "2";
        message.idReceiver = newsId;
        message.text = text;
        message.timestamp = System.currentTimeMillis();
        FirebaseDatabase.getInstance().getReference().child("news/" + newsId).push().setValue(message);
    }

    /**
     * Idles the main looper for 10 ms to let the single read arrive and returns whatever count it
     * set, 0 if no answer came.
     */
    private static long commentsOn(String newsId) {
        long[] count = new long[1];
        FirebaseDatabase.getInstance().getReference().child("news/" + newsId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        count[0] = snapshot.getChildrenCount();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return count[0];
    }
}
