package com.draveto.xinalive.channels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.MainActivity;

import java.time.Duration;

/** What the channel tests do on screen: tap past the 600 ms double-tap guards, read rows and labels. */
final class Ui {

    private Ui() {
    }

    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Taps a bottom-bar tab of the main screen and returns the fragment it shows. */
    static Fragment tab(MainActivity main, int itemId) {
        tap(main.findViewById(itemId));
        AppTestBase.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String rowText(RecyclerView list, int position) {
        View row = row(list, position);
        return row == null ? "" : AppTestBase.texts(row);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
