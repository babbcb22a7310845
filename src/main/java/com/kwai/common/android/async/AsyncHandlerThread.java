/*
 * Lazily creates one background HandlerThread that holds two handlers, one on its own looper and
 * one on the main looper. post and postDelayedOnMain run work on the main thread, while
 * postDelayed runs it on this background thread.
 */
package com.kwai.common.android.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public class AsyncHandlerThread extends HandlerThread implements Handler.Callback {
    private final Handler mHandler;
    private final Handler mainHandler;

    private AsyncHandlerThread() {
        super("AsyncHandler", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread has to be started before getLooper is called, because getLooper returns a
        // looper only for a live thread and waits until that looper is prepared.
        start();

        mHandler = new Handler(getLooper(), this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static class InstanceHolder {
        static final AsyncHandlerThread instance = new AsyncHandlerThread();
    }

    public static AsyncHandlerThread getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void post(Runnable runnable) {
        // This posts to the main handler with no delay, not to the background thread.
        postDelayedOnMain(runnable, 0);
    }

    public void postDelayedOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (mHandler == null) {
            throw new IllegalStateException("Why mHandler is Null");
        }
        mHandler.postDelayed(runnable, delayMillis);
    }
}
