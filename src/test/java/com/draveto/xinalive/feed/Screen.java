package com.draveto.xinalive.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the feed tests do on screen: tap like a user (past the 600 ms double-tap guard), read rows and labels. */
final class Screen {

    private Screen() {
    }

    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The row view at this position (null until the list has laid it out). */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String rowText(RecyclerView list, int position) {
        View row = row(list, position);
        return row == null ? "" : AppTestBase.texts(row);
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
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** True when the login prompt is showing; it is closed again. */
    static boolean loginAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean asked = dialog != null && dialog.isShowing()
                && AppTestBase.texts(dialog.getWindow().getDecorView()).contains("Login required");
        if (dialog != null) dialog.dismiss();
        return asked;
    }
}
