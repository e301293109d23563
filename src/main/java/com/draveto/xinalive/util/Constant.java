/*
 * Groups the app's fixed string keys in nested holders: User.Pref names the entries kept in the
 * "pref" SharedPreferences file that Preferences reads and writes, User.Globals holds the keys
 * "latitude", "longitude" and "notification_unread", and Urls points at HTML pages bundled in the
 * app's assets.
 */
package com.draveto.xinalive.util;

public class Constant {

    public static class User {

        /** Keys in SharedPreferences "pref"; the profile screens read some of them directly. */
        public static class Pref {
            /**
             * Holds the user id as a string; CommentsGalleryActivity treats the value "0" as a
             * guest.
             */
            public static final String USER_ID = "userid";
            /**
             * Read as a boolean; true sends the language chooser to MainActivity instead of
             * LoginActivity.
             */
            public static final String LOGIN_STATUS = "login_status";
            public static final String NAME = "name";
            public static final String IMAGE = "image";
            public static final String EMAIL = "email";
            public static final String PHONE = "phone";
            public static final String GENDER = "gender";
            public static final String DOB = "dob";
            public static final String COUNTRY = "country";
            public static final String CITY = "city";
            public static final String JAINISM = "jainism";
            public static final String DIGAMBER = "digamber";
            public static final String BAKIWAL = "bakiwal";
        }

        public static class Globals {
            public static final String LATITUDE = "latitude";
            public static final String LONGITUDE = "longitude";
            public static final String NOTIFICATION_UNREAD = "notification_unread";
        }
    }

    public static class Urls {
        public static final String DISCLAIMER = "file:///android_asset/pages/disclaimer.html";
        public static final String TERMS_CONDITION = "file:///android_asset/pages/terms_conditions.html";
        public static final String PRIVACY_POLICY = "file:///android_asset/pages/privacy_policy.html";
    }
}
