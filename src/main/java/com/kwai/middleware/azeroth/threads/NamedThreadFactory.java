/*
 * Creates non-daemon, normal-priority threads named "<poolName>-<factory number>-<thread number>".
 * Each thread's Runnable first lowers the OS thread priority to background and then runs the task.
 */
package com.kwai.middleware.azeroth.threads;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so two factories given the same pool name still get distinct
     * prefixes.
     */
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public NamedThreadFactory(String poolName) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = poolName + "-" + POOL_NUMBER.getAndIncrement() + "-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A null task becomes a no-op instead of failing when the thread runs.
        Runnable task = (null == r) ? () -> { } : r;
        Runnable runnable = new PriorityRunnable(task, Process.THREAD_PRIORITY_BACKGROUND);
        // The first thread of a factory made with "io" while POOL_NUMBER was 1 is named "io-1-1".
        Thread t = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }

    class PriorityRunnable implements Runnable {
        final Runnable task;
        final int priority;

        PriorityRunnable(Runnable task, int priority) {
            this.task = task;
            this.priority = priority;
        }

        @Override
        public void run() {
            // Sets the Android priority of the running thread, which is separate from the Java
            // priority reset in newThread.
            Process.setThreadPriority(priority);
            task.run();
        }
    }
}
