package com.kwai.chat.components.utils;

import android.app.ActivityManager;
import android.content.Context;

/** Process facts for the link's components. */
public final class ProcessUtils {

  private ProcessUtils() {
  }

  /** The name of the app's process pid, or null when the system does not list it. */
  public static String getProcessName(Context context, int pid) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (manager == null || manager.getRunningAppProcesses() == null) {
      return null;
    }
    for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
      if (info.pid == pid) {
        return info.processName;
      }
    }
    return null;
  }
}
