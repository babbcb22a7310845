/*
 * Callback taking a slow task's described name and its thread's name.
 */
package com.kwai.module.component.thread;

public interface TaskTimeListener {
    void onSlowTask(String taskName, String threadName);
}
