/*
 * Holds process-wide thread pools, created lazily on the first getInstance call through the holder
 * class, and builds separate named pools on request. execute and submit both run work on the
 * default pool, and every pool here gets its threads from NamedThreadFactory.
 */
package com.kwai.middleware.azeroth.threads;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool factory
 */
public class ExecutorHub {
    public static ExecutorHub getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * default thread pool
     */
    private final ThreadPoolExecutor defaultPool;

    /**
     * cached thread pool
     */
    private final ThreadPoolExecutor cachedPool;

    private ExecutorHub() {
        int num = Runtime.getRuntime().availableProcessors();
        // Core equals maximum and the queue is unbounded, so at most twice the processor count run
        // at once (8 on a 4-core device) and extra tasks wait. Idle threads, core ones included,
        // end after 3 minutes.
        defaultPool = new ThreadPoolExecutor(num * 2, num * 2, 3, TimeUnit.MINUTES,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("azeroth-global-default-pool"));
        defaultPool.allowCoreThreadTimeOut(true);

        // With a SynchronousQueue and no core threads, each task that finds no idle thread starts
        // a new one.
        cachedPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), new NamedThreadFactory("azeroth-global-cached-pool"));
    }

    public static void execute(Runnable runnable) {
        getInstance().defaultPool.execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return getInstance().defaultPool.submit(runnable);
    }

    /**
     * new pool with custom core size
     *
     * @param poolName  pool name
     * @param coreCount core count
     * @return pool
     */
    public static ThreadPoolExecutor newPool(String poolName, int coreCount) {
        // Each call builds a new executor that the caller owns and must shut down; a coreCount of
        // zero or less makes the constructor throw IllegalArgumentException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreCount, coreCount, 1, TimeUnit.MINUTES,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(poolName));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static class InstanceHolder {
        static final ExecutorHub instance = new ExecutorHub();
    }
}
