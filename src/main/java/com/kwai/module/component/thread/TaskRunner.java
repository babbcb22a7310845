/*
 * Builds two fixed-size monitored pools once, when the class loads; each has an unbounded queue,
 * and its idle threads time out. Each pool is also wrapped in an Rx Scheduler. Callers reach the
 * pools and schedulers through static accessors, and execute is a shorthand for the I/O pool.
 */
package com.kwai.module.component.thread;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's shared thread pools (I/O and computation, both monitored for slow tasks) and their Rx
 * schedulers.
 */
public final class TaskRunner {
    private static final String TAG = "TaskRunner";
    /**
     * Never less than 2. On one core the I/O pool gets 4 threads and computation gets 2; on 8
     * cores they get 16 and 8.
     */
    private static final int CPU = Math.max(2, Runtime.getRuntime().availableProcessors());

    /**
     * Must stay below CPU. Statics initialize in text order, and CPU is not a compile-time
     * constant. Above it, the constructor would read 0, and ThreadPoolExecutor rejects a maximum
     * of 0.
     */
    private static final TaskRunner INSTANCE = new TaskRunner();

    private final ThreadPoolExecutor ioExecutor;
    private final ThreadPoolExecutor computationExecutor;
    private final Scheduler ioScheduler;
    private final Scheduler computationScheduler;

    private TaskRunner() {
        // Core and maximum sizes are equal and the queue has no bound. Extra tasks therefore wait
        // in line instead of adding threads or being rejected.
        ioExecutor = new MonitoredThreadPoolExecutor(CPU * 2, CPU * 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new DbDiskIoThreadFactory());
        // Core threads also end after 30 idle seconds, so a pool left idle holds no threads.
        ioExecutor.allowCoreThreadTimeOut(true);
        computationExecutor = new MonitoredThreadPoolExecutor(CPU, CPU, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("computation"));
        computationExecutor.allowCoreThreadTimeOut(true);
        // The schedulers wrap the same executors, so Rx work and execute share one set of threads
        // and one queue.
        ioScheduler = Schedulers.from(ioExecutor);
        computationScheduler = Schedulers.from(computationExecutor);
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public static Executor ioExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Executor computationExecutor() {
        return INSTANCE.computationExecutor;
    }

    public static Scheduler ioScheduler() {
        return INSTANCE.ioScheduler;
    }

    public static Scheduler computationScheduler() {
        return INSTANCE.computationScheduler;
    }

    /** Runs the task on the I/O pool. */
    public static void execute(Runnable task) {
        INSTANCE.ioExecutor.execute(task);
    }

    /**
     * Only logs one warning with both times in milliseconds, for example "slow task sync on io-1:
     * prepare 5 ms, run 300 ms".
     */
    public void reportSlowTask(String taskName, String threadName, int prepareCost, int cost) {
        Log.w(TAG, "slow task " + taskName + " on " + threadName + ": prepare " + prepareCost
                + " ms, run " + cost + " ms");
    }
}
