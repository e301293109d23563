/*
 * Drives the splash screen against the local API server replacement to test the version check and
 * the first-launch language choice. Each test stores a language or sets the version reply, then
 * launch() starts SplashActivity and waits until the update dialog, found by its tag, is attached
 * or the splash is finishing. The assertions then read the next started activity and the stored
 * preferences. Within updateRules the preferences persist between its launches, so its cases run
 * in order, each starting from the values the one before left.
 */
package com.draveto.xinalive.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.draveto.xinalive.App;
import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.activities.ChooseLanguageActivity;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 2: the version check with its update dialog, and the first-launch language choice. */
public class LaunchTest extends AppTestBase {

    /**
     * The Robolectric application context that Preferences and the locale manager write to.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Null while no fragment with the UPDATE-DIALOG tag is attached, which the tests use to tell a
     * launch with a dialog from one without.
     */
    private static DialogFragment updateDialog(SplashActivity splash) {
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("UPDATE-DIALOG");
    }

    /** Launches and returns the splash once it shows the update dialog or has started the next screen. */
    private static SplashActivity launch() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Either exit ends the wait: a newer code shows the dialog, otherwise the splash starts
        // the next screen and finishes; waitFor fails after 200 rounds of 50 ms of looper time.
        waitFor(() -> updateDialog(splash) != null || splash.isFinishing());
        return splash;
    }

    @Test
    public void newerVersionOffersUpdateAndLaterMovesOn() {
        // With a language stored, the splash goes to LoginActivity rather than
        // ChooseLanguageActivity, as the first-launch test shows.
        App.localeManager.setNewLocale(context, "en");
        // Code 18 is one above 17, which updateRules shows is the current code that gets no
        // dialog.
        server.setVersion("18", "OPTIONAL");
        SplashActivity splash = launch();
        View dialog = updateDialog(splash).getView();
        assertEquals("Bug fixes and a faster home screen.", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        // Tapping Later must both start LoginActivity and store UPDATE-LATER, which updateRules
        // relies on to skip the dialog.
        dialog.findViewById(R.id.action_later).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(Preferences.build(context).get("UPDATE-LATER", false));
    }

    @Test
    public void updateDialogIsRestoredAfterRotation() {
        App.localeManager.setNewLocale(context, "en");
        server.setVersion("18", "OPTIONAL");
        // The controller is kept, not just the activity, so recreate() can rebuild the screen
        // below.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> updateDialog(controller.get()) != null);
        // recreate() destroys the activity and builds a new one from its saved state; the fragment
        // manager restores the dialog under its tag, so the lookup goes through controller.get()
        // to reach the new instance.
        controller.recreate();
        View dialog = updateDialog(controller.get()).getView();
        assertEquals("Bug fixes and a faster home screen.", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void updateRules() {
        App.localeManager.setNewLocale(context, "en");
        Preferences preferences = Preferences.build(context);
        // "Later" less than 24 hours ago: no dialog, straight on; more than 24 hours ago: asked again.
        server.setVersion("18", "OPTIONAL");
        preferences.set("UPDATE-LATER", true);
        preferences.set("UPDATE-LATER-TIME", System.currentTimeMillis() - 23 * 3600_000L);
        SplashActivity splash = launch();
        assertNull(updateDialog(splash));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // UPDATE-LATER stays true from above and only the stamp moves, so this launch tests the
        // age check alone.
        preferences.set("UPDATE-LATER-TIME", System.currentTimeMillis() - 25 * 3600_000L);
        assertTrue(updateDialog(launch()) != null);
        // MANDATORY: no "later", and the app goes nowhere.
        server.setVersion("18", "MANDATORY");
        splash = launch();
        assertEquals(View.GONE, updateDialog(splash).getView().findViewById(R.id.action_later).getVisibility());
        // Two settles give any delayed redirect time to run before checking that nothing was
        // started.
        settle();
        settle();
        assertNull(nextStarted(splash));
        // A non-numeric app_code is caught and the user is still redirected; so is the current code.
        for (String code : new String[]{"1.8", "17"}) {
            server.setVersion(code, "OPTIONAL");
            splash = launch();
            assertNull(updateDialog(splash));
            assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        }
    }

    @Test
    public void firstLaunchChoosesLanguageAndKeepsIt() {
        // No language is stored in this test, so the splash sends the user to
        // ChooseLanguageActivity first.
        SplashActivity splash = launch();
        Intent next = nextStarted(splash);
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        ChooseLanguageActivity choose = start(ChooseLanguageActivity.class, next);
        // Tapping Hindi stores hi as the language and moves on to LoginActivity.
        choose.findViewById(R.id.action_hindi).performClick();
        next = nextStarted(choose);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hi", App.localeManager.getLanguage());
        LoginActivity login = start(LoginActivity.class, next);
        // Hindi text on the new login screen shows the choice took effect in its resources.
        assertTrue(texts(login.getWindow().getDecorView()).contains("ओटीपी भेजें"));
        // Next launch: the stored language is applied, no choice asked.
        assertEquals(LoginActivity.class.getName(), nextStarted(launch()).getComponent().getClassName());
    }
}
