/*
 * Starts one named HandlerThread the first time a Handler is asked for and hands out a Handler on
 * its looper; every later call returns that same Handler, and no code here stops the thread.
 */
package com.kwai.async;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared background thread with a Handler, for periodic and delayed work.
 */
public final class HandlerProvider {
    private static volatile Handler handler;

    private HandlerProvider() {}

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerProvider.class) {
                // Checked again under the lock so that two callers arriving first together start
                // only one thread.
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("kwai-async-handler");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }
}
