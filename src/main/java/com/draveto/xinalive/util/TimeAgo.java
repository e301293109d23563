/*
 * Turns a past epoch-millisecond time into a rough English phrase by comparing it with the device
 * clock.
 */
package com.draveto.xinalive.util;

public class TimeAgo {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** "just now", "5 minutes ago", "an hour ago", "yesterday", "3 days ago", "2 months ago", … */
    public static String getTimeAgo(long time) {
        // A future time gives a negative diff and so "just now".
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "just now";
        if (diff < 2 * MINUTE) return "a minute ago";
        if (diff < HOUR) return diff / MINUTE + " minutes ago";
        if (diff < 2 * HOUR) return "an hour ago";
        // Integer division floors: 150 minutes gives "2 hours ago".
        if (diff < DAY) return diff / HOUR + " hours ago";
        if (diff < 2 * DAY) return "yesterday";
        if (diff < 30 * DAY) return diff / DAY + " days ago";
        if (diff < 60 * DAY) return "a month ago";
        // Months are 30-day blocks: 100 days gives 100/30 = 3, "3 months ago".
        if (diff < 365 * DAY) return diff / (30 * DAY) + " months ago";
        if (diff < 2 * 365 * DAY) return "a year ago";
        return diff / (365 * DAY) + " years ago";
    }
}
