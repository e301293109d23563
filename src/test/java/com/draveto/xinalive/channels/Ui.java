package com.draveto.xinalive.channels;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.MainActivity;

/** What the channel tests do on screen: open a bottom-bar tab, read labels. */
final class Ui {

    private Ui() {
    }

    /** Taps a bottom-bar tab of the main screen and returns the fragment it shows. */
    static Fragment tab(MainActivity main, int itemId) {
        AppTestBase.tap(main.findViewById(itemId));
        AppTestBase.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
