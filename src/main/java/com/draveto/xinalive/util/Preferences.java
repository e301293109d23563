/*
 * Wraps the "pref" SharedPreferences file with typed get and set overloads; build makes a fresh
 * wrapper on each call, but every wrapper reaches the same underlying file, so a value set through
 * one is visible through the others.
 */
package com.draveto.xinalive.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private final SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static Preferences build(Context context) {
        return new Preferences(context);
    }

    public String get(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean get(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public int get(String key, int def) {
        return preferences.getInt(key, def);
    }

    public long get(String key, long def) {
        return preferences.getLong(key, def);
    }

    public Float get(String key, float def) {
        return preferences.getFloat(key, def);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a following get
     * already sees the new value.
     */
    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void set(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Clears every key in "pref" only; the language kept by LocaleManager lives in another file
     * and survives.
     */
    public void removeAll() {
        preferences.edit().clear().apply();
    }
}
