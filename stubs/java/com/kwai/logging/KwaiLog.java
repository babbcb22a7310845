// Stand-in for the KwaiLog SDK's own diagnostics (its internal log, to logcat "KwaiLog").
package com.kwai.logging;

public final class KwaiLog {
    private static final String TAG = "KwaiLog";

    private KwaiLog() {
    }

    public static void logInfo(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void logWarn(String tag, String msg) {
        android.util.Log.w(TAG, tag + ": " + msg);
    }

    public static void logThrowable(Throwable t) {
        android.util.Log.w(TAG, t);
    }
}
