/*
 * Builds non-daemon threads at normal Java priority named <name>-<pool>-<thread>, wrapping each
 * task so that it first drops the thread to Android background priority and then runs; exceptions
 * from the task pass through unchanged.
 */
package com.kwai.module.component.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static and shared by every instance whatever its name, so factories built as a then b get
     * the prefixes a-1- and b-2-.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;

    public NamedThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = name + "-" +
                poolNumber.getAndIncrement() +
                "-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A null task becomes a no-op, so the thread can still start and exit.
        Runnable command = r == null ? NamedThreadFactory::doNothing : r;
        PriorityRunnable runnable = new PriorityRunnable(command, Process.THREAD_PRIORITY_BACKGROUND);
        Thread t = new Thread(group, runnable,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }

    private static void doNothing() {
    }

    class PriorityRunnable implements Runnable {
        final Runnable target;
        final int priority;

        PriorityRunnable(Runnable task, int priority) {
            target = task;
            this.priority = priority;
        }

        @Override
        public void run() {
            // Sets the Linux scheduling priority of the calling thread, which is separate from the
            // Java priority set in newThread.
            Process.setThreadPriority(priority);
            target.run();
        }
    }
}
