/*
 * Robolectric tests for the signed-in user's own account screens: signing out from the drawer
 * header, the profile page, the account-settings form and its update call, the language switch and
 * the list of followed channels. Each test signs in and starts MainActivity through signedInMain,
 * then reaches each screen by clicking views and reading the fragment in R.id.container, so the
 * helpers are called in that order. Results are checked in three places: the views and toasts the
 * app shows, the preference store the test shares with the app, and the records the test server
 * holds for the user.
 */
package com.draveto.xinalive.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.draveto.xinalive.App;
import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.activities.FollowingAlert;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.fragments.ProfileAccountSettingFragment;
import com.draveto.xinalive.ux.fragments.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 11: log out, my profile, account settings, language switch, followed channels. */
public class ProfileTest extends AppTestBase {

    /**
     * The tests plant values in this store for the app to send (a password, a user id) and check
     * what the app stored or cleared in it.
     */
    private final Preferences preferences = Preferences.build(ApplicationProvider.getApplicationContext());

    /** MainActivity of signed-in user 1, once login.php has filled the drawer header. */
    private static MainActivity signedInMain() {
        signIn("1");
        MainActivity main = start(MainActivity.class, null);
        // Clicks made before the header shows the name held for user 1 would act on an empty
        // drawer, so the helper returns only once the name matches.
        waitFor(() -> header(main, R.id.name).getText().toString().equals("Test User"));
        return main;
    }

    private static TextView header(MainActivity main, int id) {
        // Header views sit inside the navigation view, so lookups go through R.id.nav_view and not
        // the activity root.
        return main.findViewById(R.id.nav_view).findViewById(id);
    }

    private static Fragment shown(MainActivity main) {
        // Whatever fragment fills the container now; callers use it to learn which screen a click
        // opened.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens my profile from the drawer header. */
    private static View profile(MainActivity main) {
        header(main, R.id.action_user_profile).performClick();
        // The fragment is only in the container once the click's transaction has run, so settle
        // comes before the check.
        settle();
        assertTrue(shown(main) instanceof ProfileFragment);
        return shown(main).getView();
    }

    @Test
    public void logOutFromDrawerHeader() {
        MainActivity main = signedInMain();
        // Logging out must start LoginActivity, finish MainActivity and clear the stored id and
        // name; with an empty default, a missing key and a cleared one read the same.
        header(main, R.id.action_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", preferences.get(Constant.User.Pref.USER_ID, ""));
        assertEquals("", preferences.get(Constant.User.Pref.NAME, ""));
    }

    @Test
    public void viewMyProfile() {
        String shown = texts(profile(signedInMain()));
        // The profile texts must show user 1's name, email and mobile, in that order.
        assertTrue(shown, shown.contains("Test User | test@example.org | 9000000001"));
    }

    /** Opens the account settings from my profile. */
    private static View accountSettings(MainActivity main) {
        profile(main).findViewById(R.id.action_account_settings).performClick();
        settle();
        assertTrue(shown(main) instanceof ProfileAccountSettingFragment);
        return shown(main).getView();
    }

    @Test
    public void editAccountSettings() throws Exception {
        MainActivity main = signedInMain();
        View settings = accountSettings(main);
        EditText email = settings.findViewById(R.id.et_email_ID);
        assertEquals("test@example.org", email.getText().toString());
        // Planted only after the form has loaded, so the password the server receives must be read
        // from the store when the update is built.
        preferences.set("password", "my own secret");
        Spinner bakiwal = settings.findViewById(R.id.sp_bakiwal_ID);
        assertEquals("PATNI", bakiwal.getSelectedItem());
        // Index 2 is the entry the server later records as GANGWAL; PATNI was preselected from the
        // stored profile.
        bakiwal.setSelection(2);
        settle();
        email.setText("new@example.org");
        ((EditText) settings.findViewById(R.id.et_phone_NO_ID)).setText("9000000011");
        settings.findViewById(R.id.update_btnj_ID).performClick();
        // The toast is awaited because the update answer arrives after the click returns.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.toast_success_update), ShadowToast.getTextOfLatestToast());
        assertEquals("new@example.org", server.user("1").get("email"));
        assertEquals("9000000011", server.user("1").get("mobile"));
        assertEquals("GANGWAL", server.user("1").get("bakiwal"));
        // the user's own password and mobile go with the update, no fixed ones
        assertEquals("my own secret", server.user("1").get("password"));
        assertEquals("9000000011", server.user("1").get("whatapp"));
        // Going back must show the profile again, now with the new email and mobile.
        main.onBackPressed();
        settle();
        String profile = texts(shown(main).getView());
        assertTrue(profile, profile.contains("new@example.org | 9000000011"));
    }

    @Test
    public void refusedUpdateKeepsTheStoredProfileAndSaysNoSuccess() {
        MainActivity main = signedInMain();
        // The id is swapped after sign-in, so the form still opens with user 1's stored email
        // while the update names a user the server refuses.
        preferences.set(Constant.User.Pref.USER_ID, "9"); // no such user on the server
        View settings = accountSettings(main);
        ((EditText) settings.findViewById(R.id.et_email_ID)).setText("new@example.org");
        settings.findViewById(R.id.update_btnj_ID).performClick();
        // The hit count confirms the request went out before checking that no toast appeared and
        // the stored email stayed the old one.
        waitFor(() -> server.hits("/api/update_profile.php") == 1);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("test@example.org", preferences.get("email", ""));
    }

    @Test
    public void updateAnsweredAfterLeavingTheSettingsIsStillSaved() {
        MainActivity main = signedInMain();
        View settings = accountSettings(main);
        ((EditText) settings.findViewById(R.id.et_email_ID)).setText("new@example.org");
        settings.findViewById(R.id.update_btnj_ID).performClick();
        // Leaving straight after the click means the answer arrives with the settings fragment
        // gone; the stored email must still change.
        main.onBackPressed();
        waitFor(() -> "new@example.org".equals(preferences.get("email", "")));
    }

    @Test
    public void birthDatePickerEndsToday() throws Exception {
        accountSettings(signedInMain()).findViewById(R.id.dateOfBirthAccount_profile_ID).performClick();
        long maxDate = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate();
        // The picker's upper bound must lie within a minute of now, so no later birth date can be
        // picked; the minute of slack covers the time between opening the dialog and reading the
        // clock.
        assertTrue(Math.abs(System.currentTimeMillis() - maxDate) < 60_000);
    }

    @Test
    public void switchLanguageFromProfile() {
        MainActivity main = signedInMain();
        profile(main).findViewById(R.id.action_language).performClick();
        settle();
        // The language dialog is found by its fragment tag; choosing Hindi must restart
        // MainActivity and finish the current one.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LANGUAGE-DIALOG");
        dialog.getView().findViewById(R.id.action_hindi).performClick();
        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("hi", App.localeManager.getLanguage());
        // The restarted activity gets the same intent, and its header label must be the Hindi
        // string the test asserts.
        MainActivity restarted = start(MainActivity.class, next);
        assertEquals("मेरी प्रोफ़ाइल", header(restarted, R.id.action_user_profile).getText().toString());
    }

    @Test
    public void manageFollowedChannels() {
        MainActivity main = signedInMain();
        profile(main).findViewById(R.id.action_followings).performClick();
        Intent next = nextStarted(main);
        // FollowingAlert is started from the intent the profile click produced; its title counts
        // followed channels, Following(2) for user 1.
        FollowingAlert followings = start(FollowingAlert.class, next);
        TextView title = followings.findViewById(R.id.title);
        waitFor(() -> title.getText().toString().equals("Following(2)"));
        RecyclerView list = followings.findViewById(R.id.rv_followings_alert_ID);
        View row = list.getChildAt(1);
        assertTrue(texts(row), texts(row).contains("Bhagwan Rishabhdev | Following"));
        // Unfollowing drops the title to Following(1) while the row stays listed with its button
        // now reading Follow.
        row.findViewById(R.id.action_follow).performClick();
        waitFor(() -> title.getText().toString().equals("Following(1)"));
        assertTrue(texts(row), texts(row).contains("Bhagwan Rishabhdev | Follow"));
        // Opened again, the unfollowed channel is gone.
        FollowingAlert again = start(FollowingAlert.class, next);
        // A fresh start reloads the list, so one item left shows the server kept the unfollow.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv_followings_alert_ID)).getAdapter().getItemCount() == 1);
        assertEquals("Following(1)", ((TextView) again.findViewById(R.id.title)).getText().toString());
    }
}
