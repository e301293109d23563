/*
 * Stores the chosen language code in its own "locale" preferences file, separate from "pref", and
 * pushes it into a context: setNewLocale saves then applies, and setLocale reapplies the saved
 * code, defaulting to "en" when none is stored.
 */
package com.draveto.xinalive.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Keeps the chosen app language ("en" or "hi") and applies it to a context's configuration. */
public class LocaleManager {

    private static final String LANGUAGE = "language";
    private final SharedPreferences preferences;

    public LocaleManager(Context context) {
        preferences = context.getSharedPreferences("locale", Context.MODE_PRIVATE);
    }

    public Context setLocale(Context context) {
        return updateResources(context, getLanguage());
    }

    public Context setNewLocale(Context context, String language) {
        preferences.edit().putString(LANGUAGE, language).apply();
        return updateResources(context, language);
    }

    public String getLanguage() {
        return getLanguage("en");
    }

    /**
     * Passing a default lets a caller tell "nothing stored yet" apart from a real choice.
     */
    public String getLanguage(String def) {
        return preferences.getString(LANGUAGE, def);
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Changes the process-wide default too, so locale-dependent formatting such as
        // Utility.getTime's output follows the choice.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
