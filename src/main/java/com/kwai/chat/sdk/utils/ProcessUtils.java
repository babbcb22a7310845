package com.kwai.chat.sdk.utils;

import android.content.Context;
import android.os.Process;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** This process's name; null when the system does not list it. */
    public static String getProcessName(Context context) {
        return com.kwai.chat.components.utils.ProcessUtils.getProcessName(context, Process.myPid());
    }
}
