/*
 * Provides one shared background HandlerThread and its Handler, created and started on the first
 * getHandler call; posting goes through that Handler. quit and quitSafely throw, so callers cannot
 * stop the shared looper.
 */
package com.kwai.middleware.azeroth.threads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class WorkerHandlerThread extends HandlerThread {
    private static WorkerHandlerThread instance;
    private static Handler handler;

    private WorkerHandlerThread() {
        super("worker-handler", Process.THREAD_PRIORITY_BACKGROUND);
    }

    private static void ensureStarted() {
        if (instance == null) {
            instance = new WorkerHandlerThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static Handler getHandler() {
        // Creation is serialized so that concurrent first callers get a single thread; getLooper
        // blocks until the started thread has prepared its looper.
        synchronized (WorkerHandlerThread.class) {
            ensureStarted();
        }
        return handler;
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    @Override
    public boolean quitSafely() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean quit() {
        throw new UnsupportedOperationException();
    }
}
