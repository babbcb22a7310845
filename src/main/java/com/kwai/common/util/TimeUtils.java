package com.kwai.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times relative to now, for message lists.
 */
public final class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {}

    /**
     * A time in milliseconds relative to now: "just now" under a minute, then minutes, hours and
     * days ago up to a week, older (or future) times as a date, e.g. 2020-05-01.
     */
    public static String getFriendlyTime(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < 0 || diff >= 7 * DAY) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
        }
        if (diff < MINUTE) {
            return "just now";
        }
        if (diff < HOUR) {
            return (diff / MINUTE) + " min ago";
        }
        if (diff < DAY) {
            return (diff / HOUR) + " h ago";
        }
        return (diff / DAY) + " d ago";
    }
}
