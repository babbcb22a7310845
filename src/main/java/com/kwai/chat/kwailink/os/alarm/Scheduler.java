package com.kwai.chat.kwailink.os.alarm;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An in-process timer: runs the callback after a delay and then every period (0: once). Used where
 * a system alarm is not wanted or could not be set.
 */
public final class Scheduler implements AlarmTrigger {
    private static final ScheduledExecutorService EXECUTOR = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "kwailink-scheduler");
        t.setDaemon(true);
        return t;
    });

    private final AlarmCallback callback;
    private volatile ScheduledFuture<?> future;

    private Scheduler(AlarmCallback callback) {
        this.callback = callback;
    }

    public static Scheduler schedule(long delay, long period, AlarmCallback callback) {
        final Scheduler task = new Scheduler(callback);
        Runnable tick = () -> {
            try {
                task.callback.onAlarm(task);
            } catch (RuntimeException ignored) {
                // A failing tick must not end the repeating timer.
            }
        };
        task.future = period > 0
                ? EXECUTOR.scheduleAtFixedRate(tick, delay, period, TimeUnit.MILLISECONDS)
                : EXECUTOR.schedule(tick, delay, TimeUnit.MILLISECONDS);
        return task;
    }

    public static void cancel(Scheduler task) {
        if (task != null && task.future != null) {
            task.future.cancel(false);
        }
    }

    @Override
    public String getAction() {
        return "scheduler";
    }
}
