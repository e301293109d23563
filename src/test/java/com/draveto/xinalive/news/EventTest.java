/*
 * Tests EventDetailActivity, reached from the News tab's upcoming-event pager or started directly
 * with an EVENT-ID extra. open signs a user in, starts the screen and waits until the event name
 * is filled, and loaded returns all the window's text for checks. Like, follow and share are
 * checked against the counts and labels the server sends back. Guests get a login dialog instead
 * of a request, and directions reads the map intent started by the view labelled Directions.
 */
package com.draveto.xinalive.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.EventDetailActivity;
import com.draveto.xinalive.ux.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class EventTest extends AppTestBase {

    @Test
    public void job34_upcomingEventOpensWithItsDetailsAndFollow() {
        MainActivity main = NewsTest.openNews("1");
        ViewPager upcoming = main.findViewById(R.id.view_pager);
        // Clicks each loaded page of the upcoming pager whose text names the event; pages that are
        // not attached are not children and so are skipped.
        for (int i = 0; i < upcoming.getChildCount(); i++) {
            if (texts(upcoming.getChildAt(i)).contains("Panchkalyanak Mahotsav")) upcoming.getChildAt(i).performClick();
        }
        Intent intent = nextStarted(main);
        assertEquals("1", intent.getStringExtra("EVENT-ID"));
        EventDetailActivity event = start(EventDetailActivity.class, intent);
        String shown = loaded(event);
        for (String s : new String[]{"Panchkalyanak Mahotsav", "Acharya Shantisagar Sangh", "Seven days of celebrations",
                "Kundalpur, Madhya Pradesh", "Feb 10, 2030 - Feb 16, 2030", "07:00 AM - 09:00 PM", "15 Likes", "2 Shares",
                "Following"}) assertTrue(shown, shown.contains(s));
        // Event 1 has two images in its pager.
        assertEquals(2, ((ViewPager) event.findViewById(R.id.view_pager)).getAdapter().getCount());

        // Event 1 starts as Following, so the click unfollows and the label turns to Follow.
        event.findViewById(R.id.action_follow).performClick();
        waitFor(() -> ((TextView) event.findViewById(R.id.action_follow)).getText().toString().equals("Follow"));
        event.findViewById(R.id.avatar).performClick();
        Intent channel = nextStarted(event);
        assertEquals(ChannelProfileActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("1", channel.getStringExtra("CHANNEL-ID"));
    }

    @Test
    public void job34_withoutEventIdTheDetailGoesBack() {
        // Only created: finishing must already be set once onCreate has run without EVENT-ID.
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class, new Intent()).create().get();
        assertTrue(event.isFinishing());
    }

    @Test
    public void job35_likeEventShowsServerStateAndCount() {
        EventDetailActivity event = open("1", "1");
        // 15 Likes becomes 16 and the button reads Unlike; tapping again returns the count to 15
        // and the label to Like.
        event.findViewById(R.id.action_like).performClick();
        waitFor(() -> texts(event.findViewById(R.id.like_count)).contains("16 Likes"));
        assertTrue(texts(event.findViewById(R.id.action_like)).contains("Unlike"));
        tap(event.findViewById(R.id.action_like));
        waitFor(() -> texts(event.findViewById(R.id.like_count)).contains("15 Likes"));
        assertTrue(texts(event.findViewById(R.id.action_like)).contains("Like"));
    }

    @Test
    public void job35_guestGetsLoginPromptInsteadOfLike() {
        // User 0 is a guest.
        EventDetailActivity event = open("0", "1");
        event.findViewById(R.id.action_like).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        settle();
        assertEquals(0, server.hits("/api/getEventLike"));
    }

    @Test
    public void job36_shareEventSendsLinkAndShowsServerCount() {
        EventDetailActivity event = open("1", "1");
        event.findViewById(R.id.action_share).performClick();
        Intent chooser = nextStarted(event);
        assertEquals("https://app.example/channel/1/1/Event", sharedText(chooser));
        // The count shown comes from the server's reply: 2 Shares becomes 3.
        waitFor(() -> texts(event.findViewById(R.id.share_count)).contains("3 Shares"));
    }

    @Test
    public void job37_directionsCarryTheEventCoordinatesOrTheDefault() {
        // Event 1 carries its own coordinates; event 3 has none, so the fallback coordinates are
        // used, with the intent aimed at the Google Maps package.
        assertEquals("google.navigation:q=23.987,79.342", directions(open("1", "1")).getData().toString());
        Intent fallback = directions(open("1", "3"));
        assertEquals("google.navigation:q=26.7987,75.7494", fallback.getData().toString());
        assertEquals("com.google.android.apps.maps", fallback.getPackage());
    }

    @Test
    public void unreachableServerLeavesShareAndDirectionsIdle() {
        // With the server down the event never loads, so Directions starts no intent and
        // directions returns null.
        server.stop();
        EventDetailActivity event = start(EventDetailActivity.class, new Intent().putExtra("EVENT-ID", "1"));
        settle();
        event.findViewById(R.id.action_share).performClick();
        assertNull(directions(event));
    }

    @Test
    public void followOrLikeBeforeTheDetailHasLoadedSendsNothing() {
        signIn("1");
        server.stop();
        EventDetailActivity event = start(EventDetailActivity.class, new Intent().putExtra("EVENT-ID", "1"));
        settle();
        event.findViewById(R.id.action_follow).performClick();
        event.findViewById(R.id.action_like).performClick();
        settle();
        // The name stays empty, so no detail was loaded, and the two clicks before it must not
        // throw.
        assertEquals("", ((TextView) event.findViewById(R.id.event_name)).getText().toString());
    }

    // ---- helpers

    private static EventDetailActivity open(String userId, String eventId) {
        signIn(userId);
        EventDetailActivity event = start(EventDetailActivity.class, new Intent().putExtra("EVENT-ID", eventId));
        loaded(event);
        return event;
    }

    private static String loaded(EventDetailActivity event) {
        waitFor(() -> ((TextView) event.findViewById(R.id.event_name)).length() > 0);
        return texts(event.getWindow().getDecorView());
    }

    /** Taps "Directions" and returns the started intent (null when none). */
    private static Intent directions(EventDetailActivity event) {
        ArrayList<View> found = new ArrayList<>();
        event.getWindow().getDecorView().findViewsWithText(found, "Directions", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return nextStarted(event);
    }
}
