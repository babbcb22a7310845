package com.kwai.common.android.async;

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

    /** Throws when called on the main thread (for disk and database work). */
    public static void checkNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("must not be called on the main thread");
        }
    }

    public static void assertNotMainThread() {
        checkNotMainThread();
    }

    public static void checkThread() {
        checkNotMainThread();
    }

    public static void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }
}
