// Stand-in for the camera SDK's capture stats listener.
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageStats;

public interface CaptureListener {
  boolean onStartRecordingVideo();

  void onStopRecordingVideo();

  boolean onStartCapturePreview();

  void onStopCapturePreview();

  void updateCaptureImageStats(CaptureImageStats stats);
}
