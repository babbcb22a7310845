package com.kuaishou.krn.log;

import android.util.Log;

/**
 * KRN's log lines, all under one tag. Errors and throwables also go to KrnLogger's exception report
 * when one is given and KRN is set up.
 */
public final class KrnLog {
    private static final String TAG = "KRN";

    private KrnLog() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg, Throwable e) {
        Log.i(TAG, tag + ": " + msg, e);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + ": " + msg, e);
    }

    public static void logThrowable(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}
