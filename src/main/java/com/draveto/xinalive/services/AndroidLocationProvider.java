/*
 * Keeps one shared instance that turns Android LocationManager fixes into the positioning
 * library's Location and hands each fix to the registered LocationListener objects. initialize
 * must run first; until then, registering, starting, stopping and last-location calls do nothing.
 * Callers check or request permission, check that a provider is on, then call
 * startRequestingLocationUpdates or requestLastKnownLocation; both paths end in onLocation, which
 * fans the fix out to the listener list. stopRequestingLocationUpdates removes the single Android
 * listener.
 */
package com.draveto.xinalive.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nexenio.bleindoorpositioning.location.Location;
import com.nexenio.bleindoorpositioning.location.LocationListener;
import com.nexenio.bleindoorpositioning.location.provider.LocationProvider;

import java.util.ArrayList;
import java.util.List;

/** Android's LocationManager (GPS and network) feeding the map screens' LocationListeners. */
public class AndroidLocationProvider implements LocationProvider {

    /**
     * Passed to requestPermissions; match it in the activity's permission result callback.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSIONS = 10;
    private static final String TAG = "AndroidLocationProvider";
    /**
     * Passed as minTime (10 * 1000 = 10 000 ms) and minDistance (10 m) to requestLocationUpdates.
     */
    private static final long MIN_TIME_MS = 10 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    /**
     * Set once by initialize and never cleared; while it is null there are no updates and no
     * listeners.
     */
    private static AndroidLocationProvider instance;

    private final LocationManager locationManager;
    private final List<LocationListener> listeners = new ArrayList<>();

    /**
     * Kept as one field, so removeUpdates removes exactly the object that
     * startRequestingLocationUpdates registered.
     */
    private final android.location.LocationListener androidListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location androidLocation) {
            onLocation(androidLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private AndroidLocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void initialize(Activity activity) {
        if (instance == null) {
            // Uses the application context to get the LocationManager; later calls, even from
            // other activities, are ignored.
            instance = new AndroidLocationProvider(activity.getApplicationContext());
        }
    }

    public static boolean hasLocationPermission(Context context) {
        // Either the fine or the coarse permission counts as granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSIONS);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports false when no manager is available; otherwise GPS or network being on is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void requestLocationEnabling(Activity activity) {
        // Only opens the settings screen; the caller must call isLocationEnabled again on return.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void registerLocationListener(LocationListener listener) {
        // Duplicates, by equals, are skipped; before initialize the listener is dropped without
        // notice.
        if (instance != null && !instance.listeners.contains(listener)) {
            instance.listeners.add(listener);
        }
    }

    public static void unregisterLocationListener(LocationListener listener) {
        if (instance != null) {
            instance.listeners.remove(listener);
        }
    }

    @SuppressLint("MissingPermission")
    public static void startRequestingLocationUpdates() {
        if (instance == null) {
            return;
        }
        // getProviders(true) lists only enabled providers; a provider that throws is logged and
        // the rest still register, with callbacks on the main thread.
        for (String provider : instance.locationManager.getProviders(true)) {
            try {
                instance.locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M,
                        instance.androidListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no updates from " + provider + ": " + e);
            }
        }
    }

    public static void stopRequestingLocationUpdates() {
        if (instance != null) {
            instance.locationManager.removeUpdates(instance.androidListener);
        }
    }

    /** Hands the newest last-known fix, if any, to the listeners. */
    @SuppressLint("MissingPermission")
    public static void requestLastKnownLocation() {
        if (instance == null) {
            return;
        }
        android.location.Location best = null;
        for (String provider : instance.locationManager.getProviders(true)) {
            try {
                android.location.Location last = instance.locationManager.getLastKnownLocation(provider);
                // Keeps the newest fix by time: with fixes stamped 1000 and 2000, the 2000 one
                // wins; on a tie the provider seen first stays.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no last location from " + provider + ": " + e);
            }
        }
        if (best != null) {
            instance.onLocation(best);
        }
    }

    private void onLocation(android.location.Location androidLocation) {
        // Only latitude and longitude are carried over; altitude, accuracy and time are dropped.
        Location location = new Location(androidLocation.getLatitude(), androidLocation.getLongitude());
        // Iterates a copy so a listener can register or unregister during its callback without a
        // ConcurrentModificationException.
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationUpdated(this, location);
        }
    }
}
