/*
 * Drives the older live-TV screen, LiveTvActivity, started with an "id" extra and an optional
 * "video_id". The main test walks the detail strip in order. It waits for the detail, reads the
 * title, player and counts, and toggles follow, alert, like and share. It then pauses and resumes
 * so the detail is fetched again, sends a chat message through the Firebase "message/<id>" path,
 * and opens a second broadcast from the live strip. The other tests check that a destroyed screen
 * takes no more chat messages, that an unknown id leaves the player empty, and that error replies
 * change nothing.
 */
package com.draveto.xinalive.feed;

import static com.draveto.xinalive.feed.Screen.chat;
import static com.draveto.xinalive.feed.Screen.playing;
import static com.draveto.xinalive.feed.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.LiveTvActivity;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 56, the older live-TV player. Started as JDLTvAdapter (the offline TV lists) starts it, with "id" and
 * "video_id": those lists are its only way in.
 */
public class LiveTvTest extends AppTestBase {

    @Test
    public void detailStripFollowAlertLikeShareAndChat() {
        signIn("1");
        // The Firebase user record gives the chat row its author name "Test User". Clearing
        // "message/1" first keeps messages from earlier tests out of row 0.
        new LoginActivity().initFirebaseDBUser("1", "Test User", "");
        FirebaseDatabase.getInstance().getReference().child("message/1").setValue(null);
        // The controller is kept, not just the activity, because the test later drives pause and
        // resume by hand.
        ActivityController<LiveTvActivity> controller = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent().putExtra("id", "1").putExtra("video_id", "Xk3vR9tLq2A")).setup();
        LiveTvActivity tv = controller.get();
        waitFor(() -> text(tv, R.id.views_ID).equals("1.5K Views"));
        assertEquals("Acharya Shantisagar Sangh | Morning Pravachan | Pravachan : ", text(tv, R.id.tvgurjititle_ID)
                + " | " + text(tv, R.id.title_Type_ID) + " | " + text(tv, R.id.tv_title_aayega_ID));
        assertEquals("▶ Xk3vR9tLq2A | ", playing(tv));
        assertEquals("Unfollow | 121 Followers | Stop alerts | 25 Likes | 4 Share", text(tv, R.id.followtext) + " | "
                + text(tv, R.id.tv_follow_ID) + " | " + text(tv, R.id.alerttext) + " | " + text(tv, R.id.tv_Likes_ID)
                + " | " + text(tv, R.id.share));

        // Follow starts on (Unfollow, 121 Followers), so the first tap unfollows and the count
        // drops by one to 120.
        tap(tv.findViewById(R.id.rl_follow_ID));
        waitFor(() -> text(tv, R.id.tv_follow_ID).equals("120 Followers"));
        assertEquals("Follow", text(tv, R.id.followtext));
        tap(tv.findViewById(R.id.tv_Alert_ID));
        waitFor(() -> text(tv, R.id.alerttext).equals("Alert"));
        tap(tv.findViewById(R.id.rl_Likes_ID));
        // Like is read right after the tap without waiting: the label and the count, 25 + 1 = 26,
        // change on screen before any reply.
        assertEquals("Unlike | 26 Likes", text(tv, R.id.liketext) + " | " + text(tv, R.id.tv_Likes_ID));
        tap(tv.findViewById(R.id.share_layout_ID));
        assertEquals("https://admin.live-channel.example/channel/1/1", Screen.sharedText(tv));
        waitFor(() -> server.hits("/api/share.php") == 1 && server.hits("/api/likes.php") == 1);
        // back from the chooser the detail is fetched again: the server now holds the like and the share
        controller.pause().resume();
        waitFor(() -> text(tv, R.id.share).equals("5 Share"));
        assertEquals("Follow | Alert | Unlike | 26 Likes", text(tv, R.id.followtext) + " | " + text(tv, R.id.alerttext)
                + " | " + text(tv, R.id.liketext) + " | " + text(tv, R.id.tv_Likes_ID));

        // The comment layout has to be tapped first to open the chat panel before the message box
        // and the send button are used.
        tap(tv.findViewById(R.id.layout_comment));
        ((EditText) tv.findViewById(R.id.edit_message)).setText("Jai Jinendra");
        tap(tv.findViewById(R.id.action_send));
        RecyclerView chat = tv.findViewById(R.id.recycler_view_live_chat);
        waitFor(() -> rowText(chat, 0).contains("Test User") && rowText(chat, 0).contains("Jai Jinendra"));

        // the strip of live broadcasts opens the one tapped
        RecyclerView strip = tv.findViewById(R.id.recycle_view_top);
        waitFor(() -> rowText(strip, 1).contains("Shri Digambar Jain Mandir Delhi"));
        tap(row(strip, 1));
        // Tapping a strip row does not change the current screen; it starts a new LiveTvActivity,
        // which is started separately to check that it loads the tapped broadcast.
        Intent next = nextStarted(tv);
        assertEquals(LiveTvActivity.class.getName(), next.getComponent().getClassName());
        LiveTvActivity other = start(LiveTvActivity.class, next);
        waitFor(() -> text(other, R.id.title_Type_ID).equals("Evening Aarti"));
        assertEquals("▶ Pm7bW2nYc8D | ", playing(other));
    }

    @Test
    public void aClosedScreenTakesNoMoreChatMessages() {
        signIn("1");
        new LoginActivity().initFirebaseDBUser("1", "Test User", "");
        FirebaseDatabase.getInstance().getReference().child("message/1").setValue(null);
        ActivityController<LiveTvActivity> controller = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent().putExtra("id", "1")).setup();
        tap(controller.get().findViewById(R.id.layout_comment));
        RecyclerView chat = controller.get().findViewById(R.id.recycler_view_live_chat);
        chat("1", "Jai Jinendra");
        waitFor(() -> rowText(chat, 0).contains("Jai Jinendra"));
        // After destroy, the same message posted again must not reach the adapter, so the count
        // stays at 1.
        controller.pause().stop().destroy();
        chat("1", "Jai Jinendra");
        settle();
        assertEquals(1, chat.getAdapter().getItemCount());
    }

    @Test
    public void anUnknownBroadcastShowsNothingAndLikeAndDirectionsDoNothing() {
        signIn("1");
        // Id 99 has no detail on the server. The test waits for exactly one detail request, then
        // checks that a like tap and a direction call with a null view start nothing, play nothing
        // and send no like.
        LiveTvActivity tv = start(LiveTvActivity.class, new Intent().putExtra("id", "99"));
        waitFor(() -> server.hits("/api/boardcastdetail.php") == 1);
        settle();
        tap(tv.findViewById(R.id.rl_Likes_ID));
        tv.direction(null);
        assertNull(nextStarted(tv));
        settle();
        assertEquals("", playing(tv));
        assertEquals(0, server.hits("/api/likes.php"));
    }

    @Test
    public void errorRepliesLeaveTheScreenAsItWas() {
        signIn("1");
        // Appending a path segment to the API base property points later requests at an address
        // that only answers with errors. The follow, alert and share taps must then leave the
        // share text empty and the player showing nothing.
        System.setProperty("xinalive.api", System.getProperty("xinalive.api") + "nowhere/");
        LiveTvActivity tv = start(LiveTvActivity.class, new Intent().putExtra("id", "1"));
        settle();
        tap(tv.findViewById(R.id.rl_follow_ID));
        tap(tv.findViewById(R.id.tv_Alert_ID));
        tap(tv.findViewById(R.id.share_layout_ID));
        assertEquals("", Screen.sharedText(tv));
        settle();
        assertEquals("", playing(tv));
    }
}
