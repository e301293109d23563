/*
 * Walks the login screens against the local API server replacement and the Firebase Realtime
 * Database. otpScreen() types a number on LoginActivity and opens the OtpVerifyActivity it starts;
 * started() waits for each next screen and checks its class. The tests then read the stored
 * preferences, the server's record of OTPs, users and request counts, and the chat profile name
 * through chatName(). The guest test skips login and checks that the profile and channel actions
 * ask the guest to log in and send nothing to the server.
 */
package com.draveto.xinalive.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.activities.OtpVerifyActivity;
import com.draveto.xinalive.ux.fragments.ProfileGuestFragment;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 3 to 6: log in by mobile number and OTP, resend the OTP, Google sign-in, continue as a guest. */
public class LoginTest extends AppTestBase {

    /**
     * Built on the test's application context, so it reads the same values the login screens
     * store.
     */
    private final Preferences preferences = Preferences.build(ApplicationProvider.getApplicationContext());

    /** Waits for the activity to start another screen and returns its intent (checking its class). */
    private static Intent started(Activity activity, Class<?> type) {
        // peekNextStartedActivity leaves the intent queued, so nextStarted below can still take
        // it; waitFor runs the looper until the reply that triggers the start has arrived.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = nextStarted(activity);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String chatName(String userId) {
        // A one-element array lets the anonymous listener hand back its result, since a captured
        // local must be effectively final.
        String[] name = new String[1];
        FirebaseDatabase.getInstance().getReference().child("user/" + userId + "/name")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        name[0] = snapshot.getValue(String.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The listener fires only as settle() runs the looper, so whatever has arrived by then is
        // returned, and null if nothing came.
        settle();
        return name[0];
    }

    /**
     * Reads the name shown in the navigation drawer's header.
     */
    private static String headerName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.nav_view).findViewById(R.id.name)).getText().toString();
    }

    private OtpVerifyActivity otpScreen(String mobile) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(mobile);
        login.findViewById(R.id.action_send_otp).performClick();
        // started() waits for the send-OTP reply, and the intent LoginActivity started is reused
        // to open the OTP screen.
        return start(OtpVerifyActivity.class, started(login, OtpVerifyActivity.class));
    }

    @Test
    public void mobileAndOtpLogIn() {
        // The server keeps the OTP it issued for the number, and otpFor reads it back for the
        // field.
        OtpVerifyActivity otp = otpScreen("9000000001");
        ((EditText) otp.findViewById(R.id.ed_otp_ID)).setText(server.otpFor("9000000001"));
        otp.findViewById(R.id.verification_btn_ID).performClick();
        Intent main = started(otp, MainActivity.class);
        // The id the server assigned, here 1, is stored together with the login flag.
        assertEquals("1", preferences.get(Constant.User.Pref.USER_ID, ""));
        assertTrue(preferences.get(Constant.User.Pref.LOGIN_STATUS, false));
        // The chat profile is written as Anonymous, while the drawer header waits for the server's
        // profile name, Test User.
        assertEquals("Anonymous", chatName("1"));
        MainActivity mainActivity = start(MainActivity.class, main);
        waitFor(() -> headerName(mainActivity).equals("Test User"));
    }

    @Test
    public void otpMistakes() {
        // A mobile number that is not 10 digits is refused before anything is sent.
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_mobile)).setText("12345");
        // Five digits are refused: the field gets an error, no screen starts and send_otp.php is
        // never called.
        login.findViewById(R.id.action_send_otp).performClick();
        settle();
        assertNotNull(((EditText) login.findViewById(R.id.edit_mobile)).getError());
        assertNull(nextStarted(login));
        assertEquals(0, server.hits("/api/send_otp.php"));

        OtpVerifyActivity otp = otpScreen("9000000002");
        String code = server.otpFor("9000000002");
        // With the field empty, only a toast is shown and no compare request is sent.
        otp.findViewById(R.id.verification_btn_ID).performClick();
        assertEquals(otp.getString(R.string.toast_please_enter_otp), ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, server.hits("/api/compare_otp.php"));
        ((EditText) otp.findViewById(R.id.ed_otp_ID)).setText(code.equals("1111") ? "2222" : "1111");
        // The typed code is whichever of 1111 and 2222 differs from the issued one, so it is
        // always wrong.
        otp.findViewById(R.id.verification_btn_ID).performClick();
        settle();
        // Exactly one compare request is made; on a wrong code no screen starts, no user id is
        // stored and the issued OTP stays the same.
        assertEquals(1, server.hits("/api/compare_otp.php"));
        assertNull(nextStarted(otp));
        assertEquals("", preferences.get(Constant.User.Pref.USER_ID, ""));
        assertEquals(code, server.otpFor("9000000002"));
    }

    @Test
    public void resendOtpAfterThirtySeconds() {
        // The screen is opened directly with the number as its MOBILE-NUMBER extra, skipping
        // LoginActivity.
        Intent intent = new Intent().putExtra("MOBILE-NUMBER", "9000000001");
        OtpVerifyActivity otp = start(OtpVerifyActivity.class, intent);
        View resend = otp.findViewById(R.id.view_resend_otp);
        // The paused looper's clock is advanced by hand: at 29 seconds the resend view is still
        // hidden, at 31 it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.GONE, resend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, resend.getVisibility());
        otp.findViewById(R.id.action_resend_otp).performClick();
        // On this fresh server no OTP exists for the number until the resend request arrives;
        // after it the resend view hides again and a success toast is shown.
        waitFor(() -> server.otpFor("9000000001") != null);
        waitFor(() -> resend.getVisibility() == View.GONE);
        assertEquals(otp.getString(R.string.toast_success_otp_send), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignIn() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.action_google).performClick();
        Intent signIn = nextStarted(login);
        // The sign-in hub is built in Robolectric, and its result intent is handed back to
        // LoginActivity as if an account had been picked.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, shadowOf(hub).getResultIntent());
        Intent main = started(login, MainActivity.class);
        String userId = preferences.get(Constant.User.Pref.USER_ID, "");
        // The account from the sign-in result is registered with the server, and the flag
        // preference records a Google login.
        assertEquals("device.user@example.com", server.user(userId).get("email"));
        assertEquals("googlelogin", preferences.get("flag", ""));
        // The chat profile takes the account's display name, which the drawer header also shows.
        assertEquals("Device User", chatName(userId));
        MainActivity mainActivity = start(MainActivity.class, main);
        waitFor(() -> headerName(mainActivity).equals("Device User"));
    }

    @Test
    public void guestIsAskedToLogIn() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.action_skip).performClick();
        MainActivity main = start(MainActivity.class, started(login, MainActivity.class));
        // Skipping stores the guest as user id 0.
        assertEquals("0", preferences.get(Constant.User.Pref.USER_ID, ""));
        main.findViewById(R.id.nav_view).findViewById(R.id.action_user_profile).performClick();
        settle();
        // For the guest, opening the profile from the drawer shows ProfileGuestFragment in the
        // container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileGuestFragment);

        ChannelProfileActivity channel = start(ChannelProfileActivity.class, new Intent().putExtra("CHANNEL-ID", "1"));
        // Waits until the follow label has loaded, so the label compared after the tap is the one
        // the server gave.
        waitFor(() -> ((TextView) channel.findViewById(R.id.actionFollow)).getText().length() > 0);
        String follow = ((TextView) channel.findViewById(R.id.actionFollow)).getText().toString();
        channel.findViewById(R.id.actionFollow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please log in to use this feature.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        settle();
        // A guest's follow tap only shows the log-in dialog; the label stays as it was.
        assertEquals(follow, ((TextView) channel.findViewById(R.id.actionFollow)).getText().toString());
        // The first dialog is dismissed so the check below can tell a new dialog from it.
        dialog.dismiss();
        channel.findViewById(R.id.actionAlert).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        settle();
        // Neither tap reached the server's follow or alert endpoints.
        assertEquals(0, server.hits("/api/channelFollow") + server.hits("/api/channelAlert"));
    }
}
