/*
 * Holds computation, IO and main-thread executors; the public constructor takes the first two from
 * TaskRunner and builds the main-thread one itself, and only the computation executor has a
 * getter.
 */
package com.kwai.module.component.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ExecutorSet {
    private final Executor computationExecutor;
    private final Executor ioExecutor;
    private final Executor mainExecutor;

    private ExecutorSet(Executor computationExecutor, Executor ioExecutor, Executor mainExecutor) {
        this.computationExecutor = computationExecutor;
        this.ioExecutor = ioExecutor;
        this.mainExecutor = mainExecutor;
    }

    public ExecutorSet() {
        this(TaskRunner.computationExecutor(), TaskRunner.ioExecutor(), new MainThreadExecutor());
    }

    public Executor getComputationExecutor() {
        return computationExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting always queues the command on the main looper, so it runs later even when
            // execute is called from the main thread.
            handler.post(command);
        }
    }
}
