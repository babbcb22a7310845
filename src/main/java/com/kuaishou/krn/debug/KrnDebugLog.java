/*
 * Debug-level logging of bundle loading that checks KrnManager's release flag on every call, so
 * each line follows whatever that mode is when it is written.
 */
package com.kuaishou.krn.debug;

import android.util.Log;

import com.kuaishou.krn.KrnManager;

/**
 * Step-by-step log of bundle loading, written only outside release mode.
 */
public final class KrnDebugLog {
    private static final String TAG = "KRN-debug";

    private KrnDebugLog() {
    }

    public static void log(String msg) {
        if (!KrnManager.get().isReleaseMode()) {
            Log.d(TAG, msg);
        }
    }

    public static void log(String msg, Throwable e) {
        if (!KrnManager.get().isReleaseMode()) {
            Log.d(TAG, msg, e);
        }
    }
}
