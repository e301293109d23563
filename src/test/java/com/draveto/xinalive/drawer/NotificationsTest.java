/*
 * Checks the notification list and the ways into it. row finds a list row by its title by binding
 * each adapter position in turn, and badge reads the unread counter in the drawer header. The
 * tests check the header badge, the bell in the header and in each bottom tab, and what tapping
 * each kind of notification opens. They also check that opening a notification clears the stored
 * unread count, so a restarted main screen shows no badge.
 */
package com.draveto.xinalive.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.activities.NotificationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 46: notifications from the drawer header and the tabs' bells. */
public class NotificationsTest extends DrawerScreens {

    /** The row of the list showing this title, scrolled into view. */
    static View row(RecyclerView list, String title) {
        // A RecyclerView binds only rows near the screen, so each position is scrolled to and the
        // main looper idled before findViewHolderForAdapterPosition, which returns null for
        // unbound positions.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(title)) return holder.itemView;
        }
        throw new AssertionError("no row " + title);
    }

    private static String badge(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return ((NotificationBadge) nav.getHeaderView(0).findViewById(R.id.notification_counter)).getTextView().getText().toString();
    }

    @Test
    public void headerBellListsMarksReadAndOpensTheChannel() {
        startMain();
        // Signed-in user 1 starts with 5 unread notifications.
        assertEquals("5", badge(main));
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.action_notification).performClick();
        Intent opened = nextStarted(main);
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());

        NotificationActivity screen = start(NotificationActivity.class, opened);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        row(list, "Live now").findViewById(R.id.mainView).performClick();
        Intent channel = nextStarted(screen);
        assertEquals(ChannelProfileActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("1", channel.getStringExtra("CHANNEL-ID"));
        // Using -1 as the default tells a stored 0 apart from a missing key.
        assertEquals(0, Preferences.build(screen).get(Constant.User.Globals.NOTIFICATION_UNREAD, -1));

        main = start(MainActivity.class, new Intent());
        settle();
        // A freshly started main screen reads the cleared count and leaves the badge empty.
        assertEquals("", badge(main));
    }

    @Test
    public void everyTabBellOpensNotifications() {
        startMain();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        for (int tab : new int[]{R.id.navigation_jdl, R.id.navigation_news, R.id.navigation_explore, R.id.navigation_gallery}) {
            // Idling a second before each tap gets past the same tap guard that pick waits out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tabs.getMenu().performIdentifierAction(tab, 0);
            settle();
            // view_noti is the bell in the fragment each tab shows.
            view(R.id.view_noti).performClick();
            assertEquals(NotificationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void eachTypeOpensItsChannelOrNothing() {
        signIn("1");
        NotificationActivity screen = start(NotificationActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        row(list, "New channel").findViewById(R.id.mainView).performClick();
        // Channel-related rows carry their own channel: "New channel" opens channel 6 and "Vihar
        // update" opens channel 2.
        assertEquals("6", nextStarted(screen).getStringExtra("CHANNEL-ID"));
        row(list, "Vihar update").findViewById(R.id.mainView).performClick();
        assertEquals("2", nextStarted(screen).getStringExtra("CHANNEL-ID"));

        // The event row starts nothing and shows the clicked toast once, making the toast count 1.
        row(list, "Panchkalyanak Mahotsav").findViewById(R.id.mainView).performClick();
        assertNull(nextStarted(screen));
        assertEquals(screen.getString(R.string.toast_clicked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // The update row starts nothing and adds no toast, so the count stays at 1.
        row(list, "Update available").findViewById(R.id.mainView).performClick();
        assertNull(nextStarted(screen));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
