// Stand-in for Google Sign-In's sign-in screen (play-services-auth is not on the class path): it signs in the
// device owner's account of this stand-in at once and finishes.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    static final String EXTRA_REQUEST_EMAIL = "request_email";
    static final String EXTRA_ID = "id";
    static final String EXTRA_NAME = "name";
    static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent account = new Intent()
                .putExtra(EXTRA_ID, "100000000000000000001")
                .putExtra(EXTRA_NAME, "Device User");
        if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            account.putExtra(EXTRA_EMAIL, "device.user@example.com");
        }
        setResult(RESULT_OK, account);
        finish();
    }
}
