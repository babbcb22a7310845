/*
 * Every method checks its priority against UtilityConfig.logLevel at call time before forwarding
 * to android.util.Log; debug and info are plain aliases of d and i.
 */
package com.velbeno.utility;

/**
 * Logcat logging for the utility library; drops messages below UtilityConfig.logLevel.
 */
public final class Log {
    private Log() {}

    private static boolean enabled(int priority) {
        // Uses android.util.Log's ordering, DEBUG 3 up to ERROR 6: with logLevel set to WARN, d
        // and i are dropped while w and e print.
        return priority >= UtilityConfig.logLevel;
    }

    public static void d(String tag, String msg) {
        if (enabled(android.util.Log.DEBUG)) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled(android.util.Log.INFO)) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled(android.util.Log.WARN)) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled(android.util.Log.ERROR)) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled(android.util.Log.ERROR)) {
            android.util.Log.e(tag, msg, tr);
        }
    }

    public static void e(String tag, Throwable tr) {
        // Logs the stack trace as the message text, so it still passes the ERROR check of e(tag,
        // msg).
        e(tag, getStackTraceString(tr));
    }

    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }
}
