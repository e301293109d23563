/*
 * Robolectric tests for ChannelProfileActivity, which opens the channel named by its CHANNEL-ID
 * extra. profile() starts it and waits until the name view R.id.textView77 has text; follow() and
 * bell() read the follow button label and the bell drawable's resource id, the two states most
 * tests compare before and after taps. tab() switches the bottom pager, and page() finds a page by
 * the fragment tag FragmentPagerAdapter gives it. Several tests check a change by starting a new
 * profile after a tap, so the state must be read back from the server and not just kept in the
 * views.
 */
package com.draveto.xinalive.channels;

import static com.draveto.xinalive.channels.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.GalleryDetailActivity;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.activities.NewsDetailActivity;
import com.draveto.xinalive.ux.activities.ZoomImageActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs 21-26: a channel's profile, following it, its alerts, contact card, Punyarjak dialog and share. */
public class ChannelProfileTest extends AppTestBase {

    private static ChannelProfileActivity profile(String channelId) {
        // Each call starts a new activity, so it reads the server's current state again; tests use
        // this to check what a tap changed.
        ChannelProfileActivity p = start(ChannelProfileActivity.class, new Intent().putExtra("CHANNEL-ID", channelId));
        waitFor(() -> !text(p.getWindow().getDecorView(), R.id.textView77).isEmpty());
        return p;
    }

    private static String follow(ChannelProfileActivity p) {
        return text(p.getWindow().getDecorView(), R.id.actionFollow).trim();
    }

    private static int bell(ChannelProfileActivity p) {
        // shadowOf gives the resource id the drawable was created from, so tests compare it with
        // R.drawable.bell_orange or bell_black.
        return shadowOf(((ImageView) p.findViewById(R.id.actionAlert)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the dialog now showing (closed again), or "" when none shows. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" both when no dialog was ever shown and when the latest was closed; dismissing
        // after reading keeps the next call from reading the same dialog again.
        if (dialog == null || !dialog.isShowing()) return "";
        String out = texts(dialog.getWindow().getDecorView());
        dialog.dismiss();
        return out;
    }

    private static void tab(ChannelProfileActivity p, int page) {
        ((ViewPager) p.findViewById(R.id.view_pager_bottom)).setCurrentItem(page);
        // settle follows so the page at that position exists before page() looks it up.
        settle();
    }

    @Test
    public void profileShowsTheChannelAndItsVideosGalleryNewsAndParichay() {
        signIn("1");
        ChannelProfileActivity p = profile("1");
        View screen = p.getWindow().getDecorView();
        assertEquals("Acharya Shantisagar Sangh", text(screen, R.id.textView77));
        assertEquals("Kundalpur, Madhya Pradesh", text(screen, R.id.textView78));
        // Channel 1 as seen by user 1: followed, with 121 followers, and alerts on, shown by the
        // orange bell.
        assertEquals("Following (121)", follow(p));
        assertEquals(R.drawable.bell_orange, bell(p));
        assertEquals(2, ((ViewPager) p.findViewById(R.id.view_pager)).getAdapter().getCount());
        TabLayout tabs = p.findViewById(R.id.tabs);
        assertEquals("Videos Gallery News About", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());

        // The round channel picture opens ZoomImageActivity with a one-item list holding the
        // channel image's URL.
        tap(p.findViewById(R.id.circleImageView2));
        Intent zoom = nextStarted(p);
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("[" + image("channel.png?channel1") + "]", zoom.getStringArrayListExtra(ZoomImageActivity.IMAGES).toString());

        // Tab 1 is the gallery; its first row opens GalleryDetailActivity with gallery id "1".
        tab(p, 1);
        waitFor(() -> rowText(visibleList(p), 0).startsWith("Pravesh at Kundalpur"));
        tap(row(visibleList(p), 0));
        Intent gallery = nextStarted(p);
        assertEquals(GalleryDetailActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("1", gallery.getStringExtra("GALLERY-ID"));

        // Tab 2 is the news; the first row's comment button opens NewsDetailActivity with news id
        // "1".
        tab(p, 2);
        waitFor(() -> rowText(visibleList(p), 0).contains("Chaturmas sthapana at Kundalpur"));
        tap(row(visibleList(p), 0).findViewById(R.id.action_comment));
        Intent news = nextStarted(p);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("NEWS-ID"));

        tab(p, 3);
        WebView parichay = page(p, 3).findViewById(R.id.web_view);
        // The about page shows the description in a WebView, so the shadow's last loaded data is
        // searched for its text.
        assertTrue(shadowOf(parichay).getLastLoadData().data.contains("Daily pravachan and aarti of the sangh."));
    }

    @Test
    public void parichayKeepsTheDescriptionWhenTheScreenIsRecreated() {
        signIn("1");
        // A controller replaces start() so the same activity can be recreated, as on a
        // configuration change.
        ActivityController<ChannelProfileActivity> controller = Robolectric.buildActivity(ChannelProfileActivity.class,
                new Intent().putExtra("CHANNEL-ID", "1")).setup();
        waitFor(() -> !text(controller.get().getWindow().getDecorView(), R.id.textView77).isEmpty());
        tab(controller.get(), 3);
        ChannelProfileActivity p = controller.recreate().get();
        // Only settle follows, with no wait on the channel name, so the description must come back
        // with the recreated page.
        settle();
        WebView parichay = page(p, 3).findViewById(R.id.web_view);
        assertTrue(shadowOf(parichay).getLastLoadData().data.contains("Daily pravachan and aarti of the sangh."));
    }

    /** The view of a tab's page (FragmentPagerAdapter tags each page with the pager's id and its position). */
    private static View page(ChannelProfileActivity p, int position) {
        return p.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_bottom + ":" + position).getView();
    }

    /** The list of the bottom pager's page now showing. */
    private static RecyclerView visibleList(ChannelProfileActivity p) {
        // The bottom pager's current item picks which page's list is read, so callers switch with
        // tab() first.
        return page(p, ((ViewPager) p.findViewById(R.id.view_pager_bottom)).getCurrentItem()).findViewById(R.id.recycler_view);
    }

    @Test
    public void profileWithoutAChannelGoesBack() {
        signIn("1");
        ChannelProfileActivity p = start(ChannelProfileActivity.class, new Intent());
        // Without a CHANNEL-ID extra the activity must finish at once.
        assertTrue(p.isFinishing());
    }

    @Test
    public void followAndUnfollowShowTheServersStateWhereverItIsReadNext() {
        signIn("2");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        View explore = Ui.tab(main.get(), R.id.navigation_explore).getView();
        // User 2 follows one channel, so Explore reads Your TV (1) before any tap.
        waitFor(() -> text(explore, R.id.count_followed).equals("Your TV (1)"));
        tap(row(explore.findViewById(R.id.recycle_view_pathshala), 0).findViewById(R.id.avatar));
        // The profile is started from MainActivity's next intent, so it carries the channel id the
        // app itself put in.
        ChannelProfileActivity p = start(ChannelProfileActivity.class, nextStarted(main.get()));
        assertEquals("Follow (40)", follow(p));
        tap(p.findViewById(R.id.actionFollow));
        // Following moves the count from 40 to 41 and the label from Follow to Following, with the
        // followed toast.
        waitFor(() -> follow(p).equals("Following (41)"));
        assertEquals(p.getString(R.string.toast_followed), ShadowToast.getTextOfLatestToast());

        // Pausing and resuming MainActivity must make Explore read the new count, Your TV (2).
        main.pause().resume();
        waitFor(() -> text(explore, R.id.count_followed).equals("Your TV (2)"));
        RecyclerView feed = Ui.tab(main.get(), R.id.navigation_jdl).getView().findViewById(R.id.recycle_view_bottom);
        waitFor(() -> feed.getAdapter().getItemCount() >= 4);
        int row = 0;
        while (!rowText(feed, row).contains("JDL Pathshala Indore")) row++;
        assertTrue(rowText(feed, row).contains("Following"));
        tap(row(feed, row).findViewById(R.id.action_follow));
        int at = row;
        waitFor(() -> !rowText(feed, at).contains("Following"));
        // After unfollowing from the feed, a fresh profile of channel 5 must read Follow (40)
        // again.
        assertEquals("Follow (40)", follow(profile("5")));
    }

    @Test
    public void followAlertAndDirectionsWaitForTheChannel() {
        // With the server stopped the channel never loads, so follow, alert and directions are
        // tapped before any channel data exists; none of them may start an activity.
        server.stop();
        signIn("1");
        ChannelProfileActivity p = start(ChannelProfileActivity.class, new Intent().putExtra("CHANNEL-ID", "1"));
        ArrayList<View> directions = new ArrayList<>();
        // The directions view is found by its content description, the layout_directions string.
        p.getWindow().getDecorView().findViewsWithText(directions, p.getString(R.string.layout_directions),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(p.findViewById(R.id.actionFollow));
        tap(p.findViewById(R.id.actionAlert));
        tap(directions.get(0));
        assertNull(nextStarted(p));
    }

    @Test
    public void guestIsAskedToLogInToFollowTurnOnAlertsOrBecomePunyarjak() {
        // Signing in as "0" gives a guest; each of the three buttons must show a Login required
        // dialog, which dialogText closes before the next tap.
        signIn("0");
        ChannelProfileActivity p = profile("1");
        for (int id : new int[]{R.id.actionFollow, R.id.actionAlert, R.id.actionBecomePunyarjak}) {
            tap(p.findViewById(id));
            settle();
            assertTrue(dialogText().contains("Login required"));
        }
        // A fresh profile still reads Follow (121) and the bell stays black, so no tap changed the
        // server or the view.
        assertEquals("Follow (121)", follow(profile("1")));
        assertEquals(R.drawable.bell_black, bell(p));
    }

    @Test
    public void bellTurnsAlertsOffAndOnAsTheServerHoldsThem() {
        signIn("1");
        ChannelProfileActivity p = profile("1");
        // Each tap toggles the bell, and a newly started profile must show the same drawable after
        // each one.
        tap(p.findViewById(R.id.actionAlert));
        waitFor(() -> bell(p) == R.drawable.bell_black);
        assertEquals(R.drawable.bell_black, bell(profile("1")));
        tap(p.findViewById(R.id.actionAlert));
        waitFor(() -> bell(p) == R.drawable.bell_orange);
        assertEquals(R.drawable.bell_orange, bell(profile("1")));
    }

    @Test
    public void contactButtonShowsTheChannelsContactCard() {
        signIn("1");
        ChannelProfileActivity p = profile("3");
        tap(p.findViewById(R.id.floatingContactUs));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The card lists channel 3's committee name, mobile, email and address; startsWith allows
        // further texts after them.
        assertTrue(dialogText().startsWith("Contact us | Tirth Kshetra Committee | Mobile: 9000000103 | "
                + "Email: tirth3@example.org | Address: Ayodhya | Committee office."));
    }

    @Test
    public void punyarjakButtonShowsTheServersDescription() {
        signIn("1");
        ChannelProfileActivity p = profile("4");
        tap(p.findViewById(R.id.actionBecomePunyarjak));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Channel 4's Punyarjak dialog must carry the description the server holds for it.
        assertTrue(dialogText().contains("Sponsor the Nirvan Mahotsav telecast."));
    }

    @Test
    public void shareOffersTheChannelsLink() {
        signIn("1");
        ChannelProfileActivity p = profile("7");
        tap(p.findViewById(R.id.action_share));
        // The shared text must end with the channel path /channel/7, whatever host comes before
        // it.
        assertTrue(sharedText(nextStarted(p)).endsWith("/channel/7"));
    }
}
