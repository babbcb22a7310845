// Stand-in for the KwaiLog SDK's com.kwai.log.LogUtils (its helpers' diagnostics, to logcat).
package com.kwai.log;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logThrowable(Throwable t) {
        Log.w("KwaiLog", t);
    }
}
