package com.draveto.xinalive.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.models.LiveChatMessage;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the feed tests read on screen: labels, the player, the share chooser and the login prompt; and the chat
 * messages they post.
 */
final class Screen {

    private Screen() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the YouTube player stand-in shows: "▶ <video id>". */
    static String playing(Activity activity) {
        return AppTestBase.texts(activity.findViewById(R.id.youtube_view));
    }

    /** The text a share chooser started by the activity carries. */
    static String sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())) return null;
        return AppTestBase.sharedText(chooser);
    }

    /** True when the login prompt is showing; it is closed again. */
    static boolean loginAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean asked = dialog != null && dialog.isShowing()
                && AppTestBase.texts(dialog.getWindow().getDecorView()).contains("Login required");
        if (dialog != null) dialog.dismiss();
        return asked;
    }

    /** Posts a chat message from user 1 on the broadcast's chat path, as another phone would. */
    static void chat(String broadcastId, String text) {
        LiveChatMessage message = new LiveChatMessage();
        message.idSender = "1";
        message.text = text;
        FirebaseDatabase.getInstance().getReference().child("message/" + broadcastId).push().setValue(message);
    }
}
