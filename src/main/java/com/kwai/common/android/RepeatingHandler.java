/*
 * Runs a task on the handler's looper, once at start and then delayMillis after each run, until
 * stop is called. The running flag is true while idle and false while looping.
 */
package com.kwai.common.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RepeatingHandler extends Handler {
    private final Runnable task;
    private final long delayMillis;
    private boolean running = true;

    public RepeatingHandler(long delayMillis, Runnable task) {
        this.delayMillis = delayMillis;
        this.task = task;
    }

    public RepeatingHandler(Looper looper, long delayMillis, Runnable task) {
        super(looper);
        this.delayMillis = delayMillis;
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that still arrives after stop finds running true and is dropped, which ends
        // the chain.
        if (running) {
            return;
        }
        task.run();
        // The next run is queued only after the task returns, so the period is delayMillis plus
        // the time the task takes.
        sendEmptyMessageDelayed(0, delayMillis);
    }

    public void start() {
        if (!running) {
            return;
        }
        running = false;
        sendEmptyMessage(0);
    }

    public void stop() {
        running = true;
        removeMessages(0);
    }
}
