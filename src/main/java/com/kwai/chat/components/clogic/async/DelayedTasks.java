package com.kwai.chat.components.clogic.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Tasks run on the main thread after a delay; posting a task again after remove() restarts its
 * delay, which is how bursts of the same event are folded into one.
 */
public final class DelayedTasks {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private DelayedTasks() {
    }

    public abstract static class Task implements Runnable {
        public abstract void execute();

        @Override
        public final void run() {
            execute();
        }
    }

    public static void postDelayed(Task task, long delay) {
        HANDLER.postDelayed(task, delay);
    }

    public static void remove(Task task) {
        HANDLER.removeCallbacks(task);
    }
}
