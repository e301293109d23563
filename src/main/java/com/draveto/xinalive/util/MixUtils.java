/*
 * Formats a distance in meters as a short label.
 */
package com.draveto.xinalive.util;

import java.util.Locale;

public class MixUtils {

    /** 850 → "850 m", 1234 → "1.2 km" (callers append " Away"). */
    public static String formatDist(double meters) {
        if (meters < 1000) {
            // Casting truncates, so 999.9 gives "999 m".
            return (int) meters + " m";
        }
        return String.format(Locale.ENGLISH, "%.1f km", meters / 1000);
    }
}
