/*
 * Exercises the main screen's feed list and live strip against the test API server. openFeed
 * starts MainActivity and waits for the first page of ten rows, and scrollToBottom drives the
 * nested scroll view to its end so the next page is asked for. Each test then checks row text,
 * whether the strip is visible, how many requests the server counted, or the like toggle. Signing
 * in with "1" or "0" picks a signed-in user or a guest, and the guest case expects the login
 * prompt and no request.
 */
package com.draveto.xinalive.feed;

import static com.draveto.xinalive.feed.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.MainActivity;

import org.junit.Test;

import apiserver.ApiServer;

/** Jobs 12 and 16 (feed side): the JDL TV tab, its paging and live strip, and liking from a feed row. */
public class FeedTest extends AppTestBase {

    /**
     * Returns only after the bottom list holds ten rows and its first row shows text, so callers
     * can read rows without racing the first fetch.
     */
    private MainActivity openFeed() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView feed = main.findViewById(R.id.recycle_view_bottom);
        // The row text is checked as well as the count because the adapter can report ten items
        // before row 0 is bound.
        waitFor(() -> feed.getAdapter().getItemCount() == 10 && !rowText(feed, 0).isEmpty());
        return main;
    }

    /**
     * Scrolling to the top first and then to the child's full height makes every call a real
     * change of position, so a call made after more rows arrived still reaches the new bottom.
     */
    private static void scrollToBottom(MainActivity main) {
        NestedScrollView scroll = main.findViewById(R.id.nestedScrollView);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle();
    }

    @Test
    public void feedPagesTenAtATimeWithTheLiveStripAndStopsAfterAShortPage() {
        signIn("1");
        MainActivity main = openFeed();
        RecyclerView feed = main.findViewById(R.id.recycle_view_bottom);
        RecyclerView live = main.findViewById(R.id.recycle_view_top);
        assertEquals("Live Channels (3)", text(main, R.id.count_live_channel));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_live_channels).getVisibility());
        assertEquals("LIVE | Shri Digambar Jain Mandir Delhi | ", rowText(live, 1));
        assertTrue(rowText(feed, 0).contains("Evening Aarti"));

        // The first page has 10 rows and the second 4, so one reach of the bottom gives 10 + 4 =
        // 14. A second reach must not make a third request, because a page of 4 is shorter than
        // 10.
        scrollToBottom(main);
        waitFor(() -> feed.getAdapter().getItemCount() == 14);
        scrollToBottom(main);
        // the second page had 4 rows: it was the last, so the bottom asks for nothing more
        assertEquals(2, server.hits("/api/jdl_tv"));
        assertEquals(14, feed.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        signIn("1");
        MainActivity main = openFeed();
        RecyclerView feed = main.findViewById(R.id.recycle_view_bottom);
        // The port is kept so the server can come back at the address the app already uses. The
        // scroll while the server is down fails, and the scroll after the restart must fetch the
        // same second page again, which gives 14 rows.
        int port = server.port();
        server.stop();
        scrollToBottom(main);
        server = ApiServer.start(port);
        scrollToBottom(main);
        waitFor(() -> feed.getAdapter().getItemCount() == 14);
    }

    @Test
    public void liveStripIsHiddenWhenNothingIsLive() {
        // Called with no arguments, setLive is expected to leave no live broadcasts, so the strip
        // view must be GONE.
        server.setLive();
        signIn("1");
        MainActivity main = openFeed();
        assertEquals(View.GONE, main.findViewById(R.id.view_live_channels).getVisibility());
    }

    @Test
    public void likeFromTheFeedIsStoredAndASecondTapUnlikes() {
        signIn("1");
        RecyclerView feed = openFeed().findViewById(R.id.recycle_view_bottom);
        // The tap raises the count in the row from 12 to 13 at once, before the server has counted
        // the like request.
        assertTrue(rowText(feed, 0).contains("Like | 12 Likes"));
        tap(row(feed, 0).findViewById(R.id.action_like));
        settle();
        assertTrue(rowText(feed, 0).contains("Unlike | 13 Likes"));
        waitFor(() -> server.hits("/api/broadcastLikeUnlike") == 1);

        // the feed fetched again shows what the server now holds; tapping there unlikes
        RecyclerView again = openFeed().findViewById(R.id.recycle_view_bottom);
        assertTrue(rowText(again, 0).contains("Unlike | 13 Likes"));
        tap(row(again, 0).findViewById(R.id.action_like));
        waitFor(() -> server.hits("/api/broadcastLikeUnlike") == 2);
        RecyclerView third = openFeed().findViewById(R.id.recycle_view_bottom);
        assertTrue(rowText(third, 0).contains("Like | 12 Likes"));
    }

    @Test
    public void guestLikingInTheFeedIsAskedToLogIn() {
        signIn("0");
        RecyclerView feed = openFeed().findViewById(R.id.recycle_view_bottom);
        tap(row(feed, 0).findViewById(R.id.action_like));
        settle();
        assertTrue(Screen.loginAsked());
        // A guest's tap sends no request and leaves the row's label and its count of 12 unchanged.
        assertEquals(0, server.hits("/api/broadcastLikeUnlike"));
        assertTrue(rowText(feed, 0).contains("Like | 12 Likes"));
    }
}
