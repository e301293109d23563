/*
 * Exercises PlayerLiveActivity, the live player started with "BROADCAST-ID". The open helper
 * starts it and waits until the view count and the player both show content. The tests cover
 * several cases: entry from the main screen's live strip, switching broadcasts in place from the
 * player's own strip, and restoring a saved video and position after recreation under a locale
 * that writes decimals with a comma. They also check that nothing happens before the detail
 * arrives, chat with its author and count, dropping the old broadcast's chat after a switch, the
 * like toggle following the server, sharing, and a guest asked to log in for like, follow and
 * chat.
 */
package com.draveto.xinalive.feed;

import static com.draveto.xinalive.feed.Screen.chat;
import static com.draveto.xinalive.feed.Screen.playing;
import static com.draveto.xinalive.feed.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.activities.PlayerLiveActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/** Jobs 13, 15, 16 and 17 on the live player. */
public class PlayerLiveTest extends AppTestBase {

    /**
     * Waiting on both the "Views" label and a non-empty player lets callers tap like, share or
     * chat with the detail already loaded.
     */
    private PlayerLiveActivity open(String broadcastId) {
        PlayerLiveActivity player = start(PlayerLiveActivity.class, new Intent().putExtra("BROADCAST-ID", broadcastId));
        waitFor(() -> text(player, R.id.view_count).endsWith("Views") && !playing(player).isEmpty());
        return player;
    }

    @Test
    public void liveStripOpensThePlayerAndAnotherStripItemPlaysInPlace() {
        signIn("1");
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView strip = main.findViewById(R.id.recycle_view_top);
        // A strip row reads "LIVE | " before its channel text is bound. Waiting for more than that
        // makes sure the tapped row carries a broadcast.
        waitFor(() -> !rowText(strip, 0).equals("LIVE | "));
        tap(row(strip, 0));
        Intent intent = nextStarted(main);
        assertEquals(PlayerLiveActivity.class.getName(), intent.getComponent().getClassName());

        PlayerLiveActivity player = start(PlayerLiveActivity.class, intent);
        // The broadcast opened from the first strip row shows 1.5K views, 25 likes, 121 followers
        // and 4 shares.
        waitFor(() -> text(player, R.id.view_count).equals("1.5K Views"));
        assertEquals("Acharya Shantisagar Sangh", text(player, R.id.channel_name));
        assertEquals("Morning Pravachan", text(player, R.id.broadcast_title));
        assertEquals("25 Likes | 121 Followers | 4 Shares", text(player, R.id.like_count) + " | "
                + text(player, R.id.follow_count) + " | " + text(player, R.id.total_shared));
        assertEquals("▶ Xk3vR9tLq2A | ", playing(player));

        RecyclerView playerStrip = player.findViewById(R.id.recycle_view_top);
        assertEquals("Live Channels (3)", text(player, R.id.count_live_channel));
        // Tapping the second strip row swaps the detail and the video in the same player. The
        // "Playing now" marker moves to row 1 and leaves row 0, and no activity is started.
        tap(row(playerStrip, 1));
        waitFor(() -> text(player, R.id.view_count).equals("840 Views"));
        assertEquals("Evening Aarti", text(player, R.id.broadcast_title));
        assertEquals("▶ Pm7bW2nYc8D | ", playing(player));
        assertTrue(rowText(playerStrip, 1).contains("Playing now"));
        assertTrue(!rowText(playerStrip, 0).contains("Playing now"));
        assertNull(nextStarted(player));
        // The channel image opens the channel of the broadcast now playing, here channel 7, not
        // the channel of the first one opened.
        tap(player.findViewById(R.id.channel_image));
        assertEquals("7", nextStarted(player).getStringExtra("CHANNEL-ID"));
    }

    /** Rotated: the new player loads the saved video, and its position is kept on a device that writes 12,5. */
    @Test
    public void aRecreatedPlayerLoadsTheSavedVideoAndTracksItUnderACommaLocale() {
        signIn("1");
        // The bundle plays the part of saved state: "PLAY-VIDEO-ID" picks the video to load and
        // "CURRENT-PLAY-TIME" gives the position, 12.5.
        Bundle saved = new Bundle();
        saved.putFloat("CURRENT-PLAY-TIME", 12.5f);
        saved.putString("PLAY-VIDEO-ID", "Xk3vR9tLq2A");
        ActivityController<PlayerLiveActivity> controller = Robolectric.buildActivity(PlayerLiveActivity.class,
                new Intent().putExtra("BROADCAST-ID", "1")).setup(saved);
        waitFor(() -> playing(controller.get()).equals("▶ Xk3vR9tLq2A | "));
        Locale locale = Locale.getDefault();
        // Under the German locale 12.5 is written as "12,5". After a pause and resume under that
        // locale, the saved value must still read back as the float 12.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            controller.pause().resume();
            Bundle out = new Bundle();
            controller.saveInstanceState(out);
            assertEquals(12.5f, out.getFloat("CURRENT-PLAY-TIME"), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void beforeTheDetailArrivesLikeFollowDirectionsDoNothingAndTheShareLinkIsEmpty() {
        signIn("1");
        PlayerLiveActivity player = start(PlayerLiveActivity.class, new Intent().putExtra("BROADCAST-ID", "99"));
        // no LIVE_VIDEOS: the strip comes from getOnlineChannel; broadcast 99 has no detail
        waitFor(() -> text(player, R.id.count_live_channel).equals("Live Channels (3)"));
        // Like, follow, the direction handler called with a null view, and share must all do
        // nothing: no started activity, empty share text, and no like or follow requests.
        tap(player.findViewById(R.id.action_like));
        tap(player.findViewById(R.id.action_follow));
        player.onClickDirection(null);
        assertNull(nextStarted(player));
        tap(player.findViewById(R.id.action_share));
        assertEquals("", Screen.sharedText(player));
        settle();
        assertEquals(0, server.hits("/api/broadcastLikeUnlike") + server.hits("/api/channelFollow"));
    }

    @Test
    public void chatMessageAppearsWithItsAuthorAndTheCountAndAnEmptyOneIsNotSent() {
        signIn("1");
        new LoginActivity().initFirebaseDBUser("1", "Test User", "");
        FirebaseDatabase.getInstance().getReference().child("message/1").setValue(null);
        PlayerLiveActivity player = open("1");
        tap(player.findViewById(R.id.layout_comment));
        assertEquals(View.VISIBLE, player.findViewById(R.id.layout_live_chat).getVisibility());

        // Sending with the box empty must post nothing, so the comment count stays hidden.
        tap(player.findViewById(R.id.action_send));
        settle();
        assertEquals(View.GONE, player.findViewById(R.id.comment_count).getVisibility());

        ((EditText) player.findViewById(R.id.edit_message)).setText("Jai Jinendra");
        tap(player.findViewById(R.id.action_send));
        RecyclerView chat = player.findViewById(R.id.recycler_view_live_chat);
        waitFor(() -> rowText(chat, 0).contains("Test User") && rowText(chat, 0).contains("Jai Jinendra"));
        // After one sent message the count reads "1 Comments" and the input box is cleared.
        assertEquals("1 Comments", text(player, R.id.comment_count));
        assertEquals("", text(player, R.id.edit_message));
    }

    @Test
    public void anotherBroadcastFromTheStripTakesNoMoreOfTheOldChat() {
        signIn("1");
        new LoginActivity().initFirebaseDBUser("1", "Test User", "");
        FirebaseDatabase.getInstance().getReference().child("message").setValue(null);
        PlayerLiveActivity player = open("1");
        RecyclerView strip = player.findViewById(R.id.recycle_view_top);
        waitFor(() -> !rowText(strip, 1).isEmpty());
        tap(row(strip, 1));
        // Waiting for the title to move off the first broadcast's makes sure the switch has landed
        // before a message is posted on the old path "message/1".
        waitFor(() -> !text(player, R.id.broadcast_title).equals("Morning Pravachan"));
        chat("1", "Jai Jinendra");
        settle();
        assertEquals(View.GONE, player.findViewById(R.id.comment_count).getVisibility());
    }

    @Test
    public void likeShowsTheServersStateAndCountAndASecondTapUnlikes() {
        signIn("1");
        PlayerLiveActivity player = open("1");
        // Each tap waits for the server's count: 25 goes to 26 with the label Unlike, then back to
        // 25 with Like.
        tap(player.findViewById(R.id.action_like));
        waitFor(() -> text(player, R.id.like_count).equals("26 Likes"));
        assertEquals("Unlike", text(player, R.id.action_like_text));
        tap(player.findViewById(R.id.action_like));
        waitFor(() -> text(player, R.id.like_count).equals("25 Likes"));
        assertEquals("Like", text(player, R.id.action_like_text));
    }

    @Test
    public void shareHandsTheLinkToTheChooserAndShowsTheServersCount() {
        signIn("1");
        PlayerLiveActivity player = open("1");
        tap(player.findViewById(R.id.action_share));
        // Share opens the chooser with the live link, and the count shown becomes 5, the server's
        // value after the share.
        assertEquals("https://admin.example/channel/1/1/Live", Screen.sharedText(player));
        waitFor(() -> text(player, R.id.total_shared).equals("5 Shares"));
    }

    @Test
    public void guestIsAskedToLogInAndNothingIsSent() {
        // User "0" is a guest. Like, follow and send must each show the login prompt, which
        // loginAsked also dismisses, so each later check needs a new prompt.
        signIn("0");
        FirebaseDatabase.getInstance().getReference().child("message/1").setValue(null);
        PlayerLiveActivity player = open("1");
        tap(player.findViewById(R.id.action_like));
        assertTrue(Screen.loginAsked());
        tap(player.findViewById(R.id.action_follow));
        assertTrue(Screen.loginAsked());
        tap(player.findViewById(R.id.layout_comment));
        ((EditText) player.findViewById(R.id.edit_message)).setText("Hello");
        tap(player.findViewById(R.id.action_send));
        assertTrue(Screen.loginAsked());
        settle();
        assertEquals(0, server.hits("/api/broadcastLikeUnlike") + server.hits("/api/channelFollow"));
        // No like or follow request reaches the server, and no chat message is counted.
        assertEquals(View.GONE, player.findViewById(R.id.comment_count).getVisibility());
    }
}
