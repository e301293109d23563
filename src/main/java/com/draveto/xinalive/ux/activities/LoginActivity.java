/*
 * Each sign-in path ends by writing the user id and login status to Preferences and opening
 * MainActivity as a fresh task. The mobile path validates the number, asks the presenter to send
 * an OTP, and on a 200 reply opens OtpVerifyActivity with that number. The Google path runs the
 * Google sign-in screen and reads the account in onActivityResult. It then fetches a Firebase
 * instance token, posts name, email, Google id, photo and token through the presenter, and on a
 * 200 reply also writes the chat profile with initFirebaseDBUser. The presenter reports back
 * through the onSuccess overloads and the progress and failure methods, all on this activity.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.SendOtpModel;
import com.draveto.xinalive.model.SocialNetworkingModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.util.Validation;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.models.LiveChatUser;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.HashMap;

/**
 * Sign in with a mobile number (the OTP is checked in OtpVerifyActivity), with Google, or skip as
 * a guest (user id "0").
 */
public class LoginActivity extends DmrActivity {

    /**
     * Request code that onActivityResult checks to pick out the Google sign-in result from any
     * other activity result.
     */
    private static final int RC_GOOGLE_SIGN_IN = 1001;

    private DmrPresenter presenter;
    private Preferences preferences;
    private EditText editMobile;
    /**
     * Kept in a field so onSuccess(SendOtpModel) can forward the number that was sent; sendOtp
     * overwrites it on every click, even when validation then fails.
     */
    private String mobileNO = "";
    /**
     * Filled in doSocialLogin and read again in onSuccess(SocialNetworkingModel), after the server
     * replies, to write the Firebase chat profile.
     */
    private String socialName = "";
    private String socialImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        preferences = Preferences.build(this);
        // The activity is passed as both context and view, so every presenter result comes back to
        // the methods of this class.
        presenter = new DmrPresenterImpl(this, this);

        editMobile = findViewById(R.id.edit_mobile);
        findViewById(R.id.action_send_otp).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendOtp();
            }
        });
        findViewById(R.id.action_google).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // requestEmail is needed so that account.getEmail() has a value for the "email"
                // parameter sent in doSocialLogin.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                GoogleSignInClient client = GoogleSignIn.getClient(LoginActivity.this, gso);
                startActivityForResult(client.getSignInIntent(), RC_GOOGLE_SIGN_IN);
            }
        });
        findViewById(R.id.action_skip).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The guest path contacts no server: user id "0" with login status true is enough
                // for MainActivity to open.
                preferences.set(Constant.User.Pref.USER_ID, "0");
                preferences.set(Constant.User.Pref.LOGIN_STATUS, true);
                openMain();
            }
        });
    }

    private void sendOtp() {
        // The number is trimmed before validation, so " 9876543210 " is checked and sent as
        // "9876543210".
        mobileNO = editMobile.getText().toString().trim();
        if (!Validation.isMobile(mobileNO)) {
            editMobile.setError(getString(R.string.error_invalid_mobile));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobileNO);
        presenter.sendOTP(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the superclass handling.
        if (requestCode != RC_GOOGLE_SIGN_IN) return;
        GoogleSignInAccount account;
        // getResult throws when the sign-in task failed or was cancelled; the catch turns any such
        // exception into a null account, so one toast covers every failure.
        try {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            account = task.getResult();
        } catch (Exception e) {
            account = null;
        }
        if (account == null) {
            Utility.toast(this, getString(R.string.toast_google_sign_in_failed));
            return;
        }
        doSocialLogin(account);
    }

    private void doSocialLogin(final GoogleSignInAccount account) {
        socialName = account.getDisplayName();
        // Accounts without a photo give a null URL; it becomes "" so the request map and the
        // Firebase profile hold an empty string rather than null.
        socialImage = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
        // The token arrives asynchronously, so the login request goes out only inside this success
        // listener; if the token request fails, no request is sent. The activity-scoped listener
        // is removed when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", socialName);
                params.put("email", account.getEmail());
                params.put("google_id", account.getId());
                params.put("image", socialImage);
                params.put("tokenid", instanceIdResult.getToken());
                presenter.doSocialLogin(params);
            }
        });
    }

    /**
     * Stores the user's chat name and avatar at user/<id>, which the chat and comment lists read.
     * Uses no Activity state, so OtpVerifyActivity calls it on a bare instance.
     */
    public void initFirebaseDBUser(String userId, String name, String avatar) {
        LiveChatUser user = new LiveChatUser();
        user.name = name;
        user.avatar = avatar;
        // setValue replaces the whole node at this path, so any other children already stored
        // there are dropped.
        FirebaseDatabase.getInstance().getReference().child("user/" + userId).setValue(user);
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity below, so back from MainActivity cannot
        // return to login; finish() closes this one too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(SendOtpModel response) {
        // 200 is the success code; any other code shows the server's message and leaves the user
        // on this screen.
        if (response.getSuccess() == 200) {
            Utility.toast(this, getString(R.string.toast_success_otp_send));
            Intent intent = new Intent(this, OtpVerifyActivity.class);
            intent.putExtra("MOBILE-NUMBER", mobileNO);
            // This activity is not finished here, so going back from the OTP screen returns to
            // number entry.
            startActivity(intent);
        } else {
            Utility.toast(this, response.getMessage());
        }
    }

    @Override
    public void onSuccess(SocialNetworkingModel response) {
        Utility.dismissProgressDialog();
        // Both a 200 code and a non-null detail are needed; otherwise only the progress dialog is
        // dismissed and no message is shown.
        if (response.getSuccess() == 200 && response.getCompareOTPDetail() != null) {
            String userId = response.getCompareOTPDetail().getId();
            Utility.toast(this, getString(R.string.toast_success_login));
            preferences.set(Constant.User.Pref.USER_ID, userId);
            preferences.set(Constant.User.Pref.LOGIN_STATUS, true);
            // Records under the "flag" key that this session came from Google sign-in rather than
            // the mobile path.
            preferences.set("flag", "googlelogin");
            // Uses the Google display name and photo URL captured in doSocialLogin, not values
            // from the server reply.
            initFirebaseDBUser(userId, socialName, socialImage);
            openMain();
        }
    }

    @Override
    public void showProgress() {
        Utility.showProgressDialog(this, false);
    }

    @Override
    public void hideProgress() {
        Utility.dismissProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        Utility.toast(this, message);
    }

    @Override
    public void onFailure(String message) {
        // Dismisses the progress dialog first so the toast is not left behind an open dialog.
        Utility.dismissProgressDialog();
        Utility.toast(this, message);
    }

    @Override
    public void onNetworkError() {
        // A network error only dismisses the progress dialog and shows no message.
        Utility.dismissProgressDialog();
    }
}
