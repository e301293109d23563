/*
 * Lets a user confirm a one-time code sent to the mobile number passed in through the intent, then
 * logs them in. Pressing Verify fetches the Firebase instance token and sends the mobile number,
 * the entered code and the token to the presenter. The presenter reports back through the two
 * onSuccess overloads. When the result code is 200, the user id and login status are saved to
 * preferences and MainActivity opens on a cleared stack. The resend link is hidden for 30 seconds
 * when the screen is created and again after each successful resend, using a delayed post on the
 * shared handler.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.draveto.xinalive.R;
import com.draveto.xinalive.model.CompareOTPModel;
import com.draveto.xinalive.model.SendOtpModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.HashMap;

public class OtpVerifyActivity extends DmrActivity {
    private String mobileNO;
    private DmrPresenter presenter;
    private EditText editText;
    private Button btnVerifyOTP;
    private Preferences preferences;
    private TextView message;

    private Handler handler = new Handler();
    private TextView action_resend_otp;
    private View view_resend_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
        editText = findViewById(R.id.ed_otp_ID);
        btnVerifyOTP = findViewById(R.id.verification_btn_ID);
        action_resend_otp = findViewById(R.id.action_resend_otp);
        view_resend_otp = findViewById(R.id.view_resend_otp);
        message = findViewById(R.id.message);
        message.setText(getString(R.string.message_otp_has_been_sent_on_your_registered_mobile_number) + " : " + mobileNO);
        btnVerifyOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMatchOtp();
            }
        });

        action_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOTP();
            }
        });

        setViewResendOtp();
    }

    /**
     * Sends only the mobile number. A successful send comes back through onSuccess(SendOtpModel),
     * which restarts the 30-second hide of the link.
     */
    private void resendOTP() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobileNO);
        presenter.sendOTP(params);
    }

    private void setViewResendOtp() {
        // onPause and onDestroy set the handler to null, so a new one is made here before posting.
        if (handler == null) {
            handler = new Handler();
        }

        view_resend_otp.setVisibility(View.GONE);
        // The link is hidden first and shown again after 30000 ms (30 s), so a resend cannot be
        // requested within that time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view_resend_otp.setVisibility(View.VISIBLE);
            }
        }, 30000);
    }

    private void doMatchOtp() {
        // Blank input stops here with a toast, so neither the token request nor the network call
        // is made.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            Toast.makeText(this, getString(R.string.toast_please_enter_otp), Toast.LENGTH_SHORT).show();
            return;
        }

        // The token is fetched asynchronously, and the code is read from the field when the fetch
        // succeeds, not at click time. Passing the activity means the listener is removed when the
        // activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();

                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", mobileNO);
                params.put("otp", editText.getText().toString());
                params.put("tokenid", token);
                presenter.doMatchOTP(params);
            }
        });

    }

    private void init() {
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);
        // The number is expected under the key MOBILE-NUMBER. Without that extra, mobileNO stays
        // null.
        if (getIntent().hasExtra("MOBILE-NUMBER")) {
            mobileNO = getIntent().getStringExtra("MOBILE-NUMBER");
        } else {
            onBackPressed();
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
    public void showMessage(String msg) {

    }

    @Override
    public void onFailure(String msg) {
        // A failure closes the progress dialog and shows the message as a toast, while a network
        // error only closes the dialog.
        Utility.dismissProgressDialog();
        Utility.toast(this, msg);
    }

    @Override
    public void onNetworkError() {
        Utility.dismissProgressDialog();
    }

    @Override
    public void onSuccess(SendOtpModel response) {
        super.onSuccess(response);
        Toast.makeText(this, getString(R.string.toast_success_otp_send), Toast.LENGTH_SHORT).show();
        setViewResendOtp();
    }

    @Override
    public void onSuccess(CompareOTPModel response) {
        super.onSuccess(response);
        // Any other success code keeps the user on this screen and shows no message.
        if (response.getSuccess() == 200) {
            Toast.makeText(this, getString(R.string.toast_success_login), Toast.LENGTH_SHORT).show();
            preferences.set(Constant.User.Pref.USER_ID, response.getCompareOTPDetail().getId());
            preferences.set(Constant.User.Pref.LOGIN_STATUS, true);
            preferences.set("flag", "mobilelogin");
            new LoginActivity().initFirebaseDBUser(response.getCompareOTPDetail().getId(), "Anonymous", "");
            Intent intent = new Intent(this, MainActivity.class);
            // The activity is started with NEW_TASK and CLEAR_TOP, and finish() then removes this
            // screen. Back from MainActivity therefore does not return to code entry.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button goes through onBackPressed, the same path as the system
            // back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }
}
