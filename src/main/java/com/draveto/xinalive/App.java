package com.draveto.xinalive;

import android.app.Application;
import android.content.Context;

import com.draveto.xinalive.util.LocaleManager;
import com.facebook.FacebookSdk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

public class App extends Application {

    public static LocaleManager localeManager;

    @Override
    protected void attachBaseContext(Context base) {
        localeManager = new LocaleManager(base);
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(this);
        // Library manifests are not merged here, so do what their init providers would do.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // a previous App instance in this process set it
        }
        // The app only uses FacebookSdk.getApplicationContext(). With all settings off and an executor
        // that drops the SDK's background jobs, initializing it sends nothing over the network.
        FacebookSdk.setApplicationId(getPackageName());
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        FacebookSdk.setMonitorEnabled(false);
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.sdkInitialize(this);
    }
}
