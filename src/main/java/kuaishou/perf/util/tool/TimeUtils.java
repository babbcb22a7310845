package kuaishou.perf.util.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as they appear in the performance logs.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** e.g. "2026-12-14 17:50:03.123", in the device's time zone. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
