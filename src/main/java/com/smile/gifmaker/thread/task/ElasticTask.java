/*
 * Wraps a Runnable with a name, sequence number and priority, and records elapsed-realtime
 * timestamps as it moves from queued to running to complete. Callers are expected to call
 * markQueued, markRunning and markComplete in that order. The duration getters read the status and
 * these timestamps under the object's lock, and use the current clock while a phase is still open.
 * run only invokes the listener around the wrapped Runnable and does not change the status.
 */
package com.smile.gifmaker.thread.task;

import android.os.SystemClock;

public class ElasticTask implements Runnable {

    /**
     * Starts as WAITING, so both run-duration getters return 0 until markRunning is called.
     */
    public Status status = Status.WAITING;
    private Runnable runnable;
    private String name;
    private long sequence;
    private int priority;
    private TaskListener listener;
    private long waitStartTime;
    private long runStartTime;
    private long completeTime;

    /**
     * Floor applied to every computed duration, so an end earlier than its start gives 0 instead
     * of a negative value.
     */
    private static final long MIN_DURATION = 0;

    public ElasticTask(Runnable runnable, String taskName, long taskSequence,
                       int taskPriority) {
        this.runnable = runnable;
        this.sequence = taskSequence;
        this.name = taskName;
        this.priority = taskPriority;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener is optional; onEnd is skipped if the wrapped Runnable throws.
        if (listener != null) {
            listener.onStart();
        }
        runnable.run();
        if (listener != null) {
            listener.onEnd();
        }
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public synchronized long getWaitDuration() {
        // A zero start means markQueued was never called, so no wait is reported.
        if (waitStartTime == 0) {
            return 0;
        }
        // While waiting, the wait runs up to now; after that it ends at runStartTime, e.g. queued
        // at 1000 and started at 1250 gives 250.
        long waitEndTime = status == Status.WAITING ? SystemClock.elapsedRealtime() : runStartTime;
        return Math.max(MIN_DURATION, waitEndTime - waitStartTime);
    }

    public synchronized long getRunDurationInRange(long rangeStart, long rangeEnd) {
        if (status == Status.WAITING) {
            return 0;
        }
        // Clips the run to the range: a run from 100 to 500 with a range of 300 to 900 gives 500 -
        // 300 = 200; a range that does not overlap gives a negative difference, which is floored
        // to 0.
        long runStart = Math.max(runStartTime, rangeStart);
        long runEnd = Math.min(status == Status.RUNNING ? SystemClock.elapsedRealtime() : completeTime, rangeEnd);
        return Math.max(MIN_DURATION, runEnd - runStart);
    }

    public synchronized long getRunDuration() {
        if (status == Status.WAITING) {
            return 0;
        }
        long runEndTime = status == Status.RUNNING ? SystemClock.elapsedRealtime() : completeTime;
        return Math.max(MIN_DURATION, runEndTime - runStartTime);
    }

    public synchronized void markQueued() {
        this.status = Status.WAITING;
        waitStartTime = SystemClock.elapsedRealtime();
    }

    public synchronized void markRunning() {
        this.status = Status.RUNNING;
        runStartTime = SystemClock.elapsedRealtime();
    }

    public synchronized void markComplete() {
        this.status = Status.COMPLETE;
        completeTime = SystemClock.elapsedRealtime();
    }

    public interface TaskListener {
        void onStart();

        void onEnd();
    }

    public enum Status {
        /**
         * Task is on the waiting queue. It has not started running yet.
         */
        WAITING,

        /**
         * Task is currently being run on a Thread.
         */
        RUNNING,

        /**
         * Task has completed running.
         */
        COMPLETE
    }
}
