package com.kwai.chat.components.clogic.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.kwai.chat.components.clogic.task.TaskCallback;

/**
 * One named looper thread that runs the jobs posted to it in order.
 */
public class SerializedThread {
    private final Handler handler;

    public SerializedThread(String name, boolean lowPriority) {
        HandlerThread thread = new HandlerThread(name,
                lowPriority ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(CustomRunnable runnable) {
        handler.post(runnable);
    }

    /** Runs the callback (with no user data) after delay ms. */
    public void postTask(final TaskCallback callback, long delay) {
        handler.postDelayed(new CustomRunnable() {
            @Override
            public void execute() {
                callback.onTask(null);
            }
        }, delay);
    }
}
