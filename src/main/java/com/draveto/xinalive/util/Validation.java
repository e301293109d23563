/*
 * Checks user-entered email, mobile and name text, each trimmed first and each returning false for
 * null.
 */
package com.draveto.xinalive.util;

import android.util.Patterns;

public class Validation {

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Ten digits. */
    public static boolean isMobile(String mobile) {
        // Ten ASCII digits only, so " 9876543210 " passes but "+919876543210" fails.
        return mobile != null && mobile.trim().matches("\\d{10}");
    }

    /** Letters and spaces, at least one letter. */
    public static boolean isPersonName(String name) {
        return name != null && name.trim().matches("[A-Za-z][A-Za-z ]*");
    }
}
