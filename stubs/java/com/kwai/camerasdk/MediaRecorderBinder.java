// Stand-in for the camera SDK's binding of the main recorder to the render views.
package com.kwai.camerasdk;

import com.kwai.camerasdk.mediarecorder.MediaRecorderWrapper;

public class MediaRecorderBinder {
  private final MediaRecorderWrapper recorder;

  public MediaRecorderBinder(MediaRecorderWrapper recorder) {
    this.recorder = recorder;
  }
}
