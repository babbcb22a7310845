/*
 * Forwards per-frame receive and publish events to a native monitor identified by a handle,
 * tagging each event with the processing thread's number and the frame's presentation timestamp.
 * Both reporting methods do nothing unless monitoring was enabled at construction and the monitor
 * is not paused.
 */
package com.kwai.camerasdk.monitor;

import com.kwai.camerasdk.models.FrameProcessThread;

public class FrameMonitor {
  private boolean paused = false;
  private boolean enabled = false;
  /**
   * Opaque native pointer passed back on every native call; it is final and never reassigned.
   */
  private final long nativeHandle;

  public FrameMonitor(long nativeHandle, boolean enabled) {
    this.nativeHandle = nativeHandle;
    this.enabled = enabled;
  }

  public void onReceiveFrame(FrameProcessThread thread, long pts) {
    if (enabled && !paused) {
      nativeProcessReceiveFrame(nativeHandle, thread.getNumber(), pts);
    }
  }

  public void onPublishFrame(FrameProcessThread thread, long pts) {
    if (enabled && !paused) {
      nativeProcessPublishFrame(nativeHandle, thread.getNumber(), pts);
    }
  }

  private native void nativeProcessReceiveFrame(long nativeHandle, int frameProcessThread, long pts);

  private native void nativeProcessPublishFrame(long nativeHandle, int frameProcessThread, long pts);

  private native void nativeProcessDropFrame(long nativeHandle, int frameProcessThread, long pts);
}
