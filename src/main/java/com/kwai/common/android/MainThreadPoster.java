/*
 * Sends runnables to the main thread through one shared Handler bound to the main looper, and
 * ignores null runnables instead of posting them.
 */
package com.kwai.common.android;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return false;
        }
        // Passes on the Handler's result, which is false when the message could not be queued.
        return mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mainHandler.post(runnable);
    }

}
