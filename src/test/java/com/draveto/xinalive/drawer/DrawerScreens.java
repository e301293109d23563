package com.draveto.xinalive.drawer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

/** The main screen with user 1 signed in, and its drawer entries tapped as the user taps them. */
abstract class DrawerScreens extends AppTestBase {
    protected MainActivity main;

    protected MainActivity startMain() {
        signIn("1");
        main = start(MainActivity.class, new Intent());
        settle();
        return main;
    }

    /** Taps a drawer entry (after the 600 ms tap guard) and returns what the container then shows. */
    protected Fragment pick(int itemId) {
        if (main == null) startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected View view(int id) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(id);
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected CharSequence error(int id) {
        return ((EditText) view(id)).getError();
    }
}
