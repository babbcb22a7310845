/*
 * Snapshot of one task's name, worker thread and naming cost; startTime is taken at construction,
 * so it marks when execution timing begins.
 */
package com.kwai.module.component.thread;

public class TaskInfo {
    final String taskName;
    final String threadName;
    final long prepareCost;
    final long startTime;

    TaskInfo(String taskName, String threadName, long prepareCost) {
        this.taskName = taskName;
        this.threadName = threadName;
        this.prepareCost = prepareCost;
        startTime = System.currentTimeMillis();
    }
}
