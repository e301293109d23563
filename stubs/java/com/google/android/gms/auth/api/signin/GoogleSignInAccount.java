// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth is not on the class path).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String email;

    GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Null unless the options asked for the email. */
    public String getEmail() {
        return email;
    }

    /** The stand-in's account has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
