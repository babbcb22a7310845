// Stand-in for the camera SDK's sensor reader, which feeds device motion to the native face detector. There are
// no motion sensors on a JVM: it keeps its paused state and the orientation the activity asked for.
package com.kwai.camerasdk.utils;

import android.content.Context;

public class SensorUtils implements SensorController {
  private final Context context;
  private final long nativeSensorManager;
  private final boolean ignoreSensorUpdate;
  private boolean paused = true;
  private boolean released;
  private int requestedOrientation;

  public SensorUtils(Context context, long nativeSensorManager, boolean ignoreSensorUpdate) {
    this.context = context;
    this.nativeSensorManager = nativeSensorManager;
    this.ignoreSensorUpdate = ignoreSensorUpdate;
  }

  public void onPause() {
    paused = true;
  }

  public void onResume() {
    paused = false;
  }

  public void release() {
    released = true;
    paused = true;
  }

  @Override
  public void setActivityRequestedOrientation(int requestedOrientation) {
    this.requestedOrientation = requestedOrientation;
  }
}
