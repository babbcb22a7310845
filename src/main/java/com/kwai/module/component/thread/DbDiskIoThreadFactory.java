/*
 * Builds non-daemon threads named db-disk-io-<pool>-<thread> that run tasks at Android background
 * priority. Each task is wrapped in CursorSafeRunnable, which sets the OS priority as the thread
 * starts. The wrapper logs and swallows only exceptions whose class name is
 * android.database.CursorWindowAllocationException, and rethrows every other exception.
 */
package com.kwai.module.component.thread;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DbDiskIoThreadFactory implements ThreadFactory {
    /**
     * Static, so each new factory takes the next pool number: the second one created names its
     * threads db-disk-io-2-1, db-disk-io-2-2 and so on.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;

    public DbDiskIoThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "db-disk-io-" +
                poolNumber.getAndIncrement() +
                "-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A null task becomes a no-op, so the wrapper's run never calls through null.
        Runnable command = r == null ? DbDiskIoThreadFactory::doNothing : r;
        CursorSafeRunnable runnable = new CursorSafeRunnable(command, Process.THREAD_PRIORITY_BACKGROUND);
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

    class CursorSafeRunnable implements Runnable {
        final Runnable target;
        final int priority;

        CursorSafeRunnable(Runnable task, int priority) {
            super();
            target = task;
            this.priority = priority;
        }

        @Override
        public void run() {
            Process.setThreadPriority(priority);
            try {
                target.run();

            } catch (Exception e) {
                e.printStackTrace();
                // The class is matched by its name string, so no compile-time reference to it is
                // needed; Errors are not caught here at all.
                if (TextUtils.equals(e.getClass().getCanonicalName(), "android.database.CursorWindowAllocationException")) {
                    Log.e("FixRoomDBThreadFactory", "", e);
                } else {
                    throw e;
                }
            }
        }
    }
}
