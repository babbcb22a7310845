// Stand-in for the camera SDK's clock helper.
package com.kwai.camerasdk.utils;

import android.os.SystemClock;

public class TimeUtils {
  public static long getTimeMs() {
    return SystemClock.elapsedRealtime();
  }
}
