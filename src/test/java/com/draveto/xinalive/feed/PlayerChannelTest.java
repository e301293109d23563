/*
 * Exercises PlayerChannelActivity, the recorded-video player. It is reached from a channel
 * profile's videos list or started directly with "BROADCAST-ID" and "CHANNEL-ID".
 * openFromVideosTab opens channel 2's profile, waits for its seven rows, taps one, checks that the
 * started intent targets the player, starts it, and waits until both the view count and the player
 * show content. The tests then check the related-video list with its ad row, switching videos in
 * place, dropping the old chat, resuming at the same second after a pause, and sharing with and
 * without a working server.
 */
package com.draveto.xinalive.feed;

import static com.draveto.xinalive.feed.Screen.chat;
import static com.draveto.xinalive.feed.Screen.playing;
import static com.draveto.xinalive.feed.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ads.AdsBannerMVH;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.PlayerChannelActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 14, and job 17 on the recorded-video player. */
public class PlayerChannelTest extends AppTestBase {

    /**
     * position indexes the profile's videos list. The wait includes that row's text so the tap
     * lands on a bound row.
     */
    private PlayerChannelActivity openFromVideosTab(int position) {
        ChannelProfileActivity profile = start(ChannelProfileActivity.class, new Intent().putExtra("CHANNEL-ID", "2"));
        RecyclerView videos = profile.findViewById(R.id.recycler_view);
        waitFor(() -> videos.getAdapter().getItemCount() == 7 && !rowText(videos, position).isEmpty());
        tap(row(videos, position));
        Intent intent = nextStarted(profile);
        assertEquals(PlayerChannelActivity.class.getName(), intent.getComponent().getClassName());
        PlayerChannelActivity player = start(PlayerChannelActivity.class, intent);
        // Waiting on both the "Views" suffix and a non-empty player means the detail has arrived
        // and a video id has been loaded.
        waitFor(() -> text(player, R.id.view_count).endsWith("Views") && !playing(player).isEmpty());
        return player;
    }

    @Test
    public void chosenVideoPlaysWithAnAdAfterFiveAndAnotherPlaysInPlace() {
        signIn("1");
        PlayerChannelActivity player = openFromVideosTab(0);
        assertEquals("Kshamavani Parv", text(player, R.id.broadcast_title));
        assertEquals("Acharya Vimalsagar Sangh", text(player, R.id.channel_name));
        assertEquals("▶ Ca4sY0qRt6E | ", playing(player));
        assertEquals("1.2K Views", text(player, R.id.view_count));

        RecyclerView list = player.findViewById(R.id.recycle_view_top);
        // The list has 7 adapter positions with an ad holder at position 5, so the videos sit at 0
        // to 4 and at 6. Rows 4 and 6 are the two videos on either side of the ad.
        waitFor(() -> list.getAdapter().getItemCount() == 7 && row(list, 6) != null);
        assertTrue(list.findViewHolderForAdapterPosition(5) instanceof AdsBannerMVH);
        assertTrue(rowText(list, 4).contains("Bhaktamar Path") && rowText(list, 6).contains("Guru Vandana"));

        // Tapping row 1 must load its video into this same player: the title, video id and view
        // count change, and no new activity is started.
        tap(row(list, 1));
        waitFor(() -> text(player, R.id.broadcast_title).equals("Chaturmas Pravachan 3"));
        waitFor(() -> playing(player).equals("▶ Ca3rX9pQs5D | ") && text(player, R.id.view_count).equals("555 Views"));
        assertNull(nextStarted(player));
    }

    @Test
    public void anotherVideoFromTheListTakesNoMoreOfTheOldChat() {
        signIn("1");
        new LoginActivity().initFirebaseDBUser("1", "Test User", "");
        // The whole "message" tree is cleared, not one broadcast's, so neither chat path carries
        // earlier messages.
        FirebaseDatabase.getInstance().getReference().child("message").setValue(null);
        PlayerChannelActivity player = start(PlayerChannelActivity.class, new Intent().putExtra("BROADCAST-ID", "12")
                .putExtra("CHANNEL-ID", "2"));
        waitFor(() -> text(player, R.id.broadcast_title).equals("Kshamavani Parv"));
        RecyclerView list = player.findViewById(R.id.recycle_view_top);
        waitFor(() -> row(list, 1) != null);
        tap(row(list, 1));
        waitFor(() -> text(player, R.id.broadcast_title).equals("Chaturmas Pravachan 3"));
        // After the switch away from broadcast 12, a message posted on 12's chat path must not be
        // counted, so the comment count view stays GONE.
        chat("12", "Jai Jinendra");
        settle();
        assertEquals(View.GONE, player.findViewById(R.id.comment_count).getVisibility());
    }

    @Test
    public void comingBackResumesTheVideoWhereItWas() {
        signIn("1");
        ActivityController<PlayerChannelActivity> controller = Robolectric.buildActivity(PlayerChannelActivity.class,
                new Intent().putExtra("BROADCAST-ID", "12").putExtra("CHANNEL-ID", "2")).setup();
        waitFor(() -> !playing(controller.get()).isEmpty());
        // One-element arrays let the listener lambda hand the player and the latest reported
        // second back to the test.
        YouTubePlayer[] player = new YouTubePlayer[1];
        float[] second = {-1};
        ((YouTubePlayerView) controller.get().findViewById(R.id.youtube_view)).initialize(p -> {
            player[0] = p;
            p.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onCurrentSecond(float s) {
                    second[0] = s;
                }
            });
        }, true);
        settle();
        player[0].seekTo(42f); // the video has played to 0:42
        controller.pause().resume();
        // After a pause and resume the player must report 42 seconds again rather than starting
        // over from 0.
        assertEquals(42f, second[0], 0f);
    }

    @Test
    public void shareHandsTheOfflineLinkToTheChooserAndCountsOnce() {
        signIn("1");
        PlayerChannelActivity player = openFromVideosTab(0);
        // The share count starts at 3. One tap opens a chooser carrying the offline link, sends
        // one share request and shows 4.
        assertEquals("3 Shares", text(player, R.id.total_shared));
        tap(player.findViewById(R.id.action_share));
        assertEquals("https://admin.broadcast.example/channel/2/12/Offline", Screen.sharedText(player));
        waitFor(() -> server.hits("/api/share.php") == 1 && text(player, R.id.total_shared).equals("4 Shares"));
    }

    @Test
    public void shareWithAFailingServerOrBeforeTheDetailArrivesLeavesTheScreenUp() {
        signIn("1");
        String api = System.getProperty("xinalive.api");
        // While the API base points at an error path no detail loads, so the share tap must yield
        // empty share text.
        System.setProperty("xinalive.api", api + "nowhere/");
        PlayerChannelActivity player = start(PlayerChannelActivity.class, new Intent().putExtra("BROADCAST-ID", "12")
                .putExtra("CHANNEL-ID", "2"));
        tap(player.findViewById(R.id.action_share));
        assertEquals("", Screen.sharedText(player));
        settle();
        // With the base restored, this screen's detail was still never fetched, so the second
        // share tap also gives empty text. The server sees one getShare request, yet the title
        // stays empty.
        System.setProperty("xinalive.api", api);
        tap(player.findViewById(R.id.action_share));
        assertEquals("", Screen.sharedText(player));
        waitFor(() -> server.hits("/api/getShare") == 1);
        settle();
        assertEquals("", text(player, R.id.broadcast_title));
    }
}
