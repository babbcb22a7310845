package com.kwai.bigshot.utils;

import java.util.Locale;

/**
 * Times as the editor shows them: a playhead time as minutes, seconds and tenths (01:05.3), a
 * length in seconds as seconds with one decimal (12.4s).
 */
public class TimeFormatUtils {

    public static String formatTime(double seconds) {
        long tenths = Math.round(Math.max(0, seconds) * 10);
        return String.format(Locale.US, "%02d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
    }

    public static String formatDuration(double seconds) {
        return String.format(Locale.US, "%.1fs", Math.max(0, seconds));
    }
}
