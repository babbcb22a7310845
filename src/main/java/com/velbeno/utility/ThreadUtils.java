package com.velbeno.utility;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread checks and posting to the main thread.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {}

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws unless called on the main thread. */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }

    /** Throws when called on the main thread (for blocking work). */
    public static void checkThread() {
        if (isMainThread()) {
            throw new IllegalStateException("must not be called on the main thread");
        }
    }

    public static void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
