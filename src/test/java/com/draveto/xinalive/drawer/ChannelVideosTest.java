/*
 * Starts the channel video list, its player and the channel contact fragment directly and checks
 * what each shows. Tapping a list row must hand the player the broadcast id, channel id and view
 * count as string extras. The player then puts the video id into its video view and fills the
 * titles. An unknown broadcast id, or a server path that fails, must leave that video view without
 * text.
 */
package com.draveto.xinalive.drawer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.activities.WatchVideoPlayerActivity;
import com.draveto.xinalive.ux.activities.WatchVideosActivity;
import com.draveto.xinalive.ux.fragments.ChannelContactFragment;

import org.junit.Test;

/** Job 59 and ChannelContactFragment: nothing in the app starts them, so the tests do. */
public class ChannelVideosTest extends AppTestBase {

    @Test
    public void channelVideoListPlaysTheTappedBroadcast() {
        signIn("1");
        WatchVideosActivity videos = start(WatchVideosActivity.class, new Intent().putExtra("channelid", "1"));
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        // Waiting for both rows means the list has loaded before a row is searched for.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        NotificationsTest.row(list, "Morning Pravachan").performClick();
        Intent intent = nextStarted(videos);
        assertEquals(WatchVideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("broadcast_id"));
        assertEquals("1", intent.getStringExtra("channel_id"));
        // The view count travels as the string "1520", not as a number.
        assertEquals("1520", intent.getStringExtra("total_views"));

        WatchVideoPlayerActivity player = start(WatchVideoPlayerActivity.class, intent);
        View video = player.findViewById(R.id.youtube_view);
        waitFor(() -> texts(video).contains("Xk3vR9tLq2A"));
        assertEquals("Morning Pravachan", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
        assertEquals("Acharya Shantisagar Sangh", ((TextView) player.findViewById(R.id.tvgurjititle_ID)).getText().toString());
    }

    @Test
    public void aFailedOrUnknownBroadcastLeavesThePlayerEmpty() {
        signIn("1");
        WatchVideoPlayerActivity unknown = start(WatchVideoPlayerActivity.class, new Intent().putExtra("broadcast_id", "99"));
        // Appending "nowhere/" to the current base sends later calls to an unserved path; it is
        // set after the first player is started so that only the second is meant to meet it.
        System.setProperty("xinalive.api", System.getProperty("xinalive.api") + "nowhere/");
        WatchVideoPlayerActivity failed = start(WatchVideoPlayerActivity.class, new Intent().putExtra("broadcast_id", "1"));
        settle();
        // Concatenating both texts and comparing with "" checks in one assertion that both video
        // views stayed empty.
        assertEquals("", texts(unknown.findViewById(R.id.youtube_view)) + texts(failed.findViewById(R.id.youtube_view)));
    }

    @Test
    public void channelContactShowsTheChannelsCard() {
        signIn("1");
        MainActivity main = start(MainActivity.class, new Intent());
        ChannelContactFragment contact = ChannelContactFragment.instance("1");
        Utility.fragmentReplace(main, contact, R.id.container, true);
        // getView() is checked first because requireView() throws while the fragment has no view
        // yet.
        waitFor(() -> contact.getView() != null
                && ((TextView) contact.requireView().findViewById(R.id.name)).getText().toString().equals("Name: Sangh Office"));
        assertEquals("Mobile: 9000000101", ((TextView) contact.requireView().findViewById(R.id.mobile)).getText().toString());
    }
}
