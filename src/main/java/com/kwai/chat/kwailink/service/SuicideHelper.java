/*
 * Counts crashes in a static counter. From the third call on, each call posts a task on the serial
 * thread that kills the current process after 1500 ms.
 */
package com.kwai.chat.kwailink.service;

import com.kwai.chat.components.clogic.task.TaskCallback;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.debug.DebugLog;

public class SuicideHelper {

    private static int crashCount = 0;

    /**
     * synchronized keeps concurrent increments from being lost; the count never resets, so later
     * calls post more kill tasks.
     */
    public static synchronized void recordCrash() {
        ++crashCount;
        suicideIfNeeded();
    }

    private static void suicideIfNeeded() {
        //执行自杀的任务
        if (crashCount >= 3) {
            DebugLog.warn("KLSuicide", "start suicide...");
            KwaiLinkGlobal.getSerialThread().postTask(new TaskCallback() {
                @Override
                public void onTask(final Object userData) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 1500L);
        }
    }

}
