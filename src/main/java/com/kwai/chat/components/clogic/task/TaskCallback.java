/*
 * A callback run for a task; SerializedThread.postTask passes null as userData.
 */
package com.kwai.chat.components.clogic.task;

public interface TaskCallback {
    void onTask(Object userData);
}
