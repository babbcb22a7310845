/*
 * Static helpers for the video player: an SDK level that reports a preview build of O as O,
 * clamping of ints and longs, and millisecond-to-clock formatting.
 */
package com.drarotro.view.videoplayer;

import android.os.Build;

import java.util.Formatter;

public class TimeUtils {

    /**
     * A device reporting N_MR1 whose codename starts with 'O' is counted as O; otherwise SDK_INT
     * is used as is.
     */
    public static final int sdkVersion =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.VERSION.CODENAME.charAt(0) == 'O'
                    ? Build.VERSION_CODES.O
                    : Build.VERSION.SDK_INT;

    public static int clampInt(int target, int min, int max) {
        // If min is greater than max, the result is min; example: clampInt(5, 0, 3) gives 3.
        return Math.max(min, Math.min(target, max));
    }

    public static long clampLong(long target, long min, long max) {
        return Math.max(min, Math.min(target, max));
    }

    public static String formatTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // This sentinel value is shown as zero.
        if (timeMs == -9223372036854775807L) {
            timeMs = 0;
        }
        // Rounds to the nearest second: 3723400 ms gives 3723 s, then 1 h, 2 min and 3 s,
        // formatted as "1:02:03"; 59500 ms rounds up to "01:00".
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
