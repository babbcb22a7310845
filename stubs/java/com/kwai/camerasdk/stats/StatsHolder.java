// Stand-in for the camera SDK's stats holder (the stats are gathered by the native pipeline).
package com.kwai.camerasdk.stats;

import android.content.Context;

public class StatsHolder {
  private final long nativeHandle;
  private final Context context;
  private boolean disposed;

  public StatsHolder(long nativeHandle, Context context) {
    this.nativeHandle = nativeHandle;
    this.context = context;
  }

  public void dispose() {
    disposed = true;
  }
}
