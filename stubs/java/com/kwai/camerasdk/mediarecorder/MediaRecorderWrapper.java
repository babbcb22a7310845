// Stand-in for the camera SDK's main recorder wrapper: the native recorder with the pipeline's config.
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.DaenerysConfig;

public class MediaRecorderWrapper extends MediaRecorderImpl {
  private final DaenerysConfig config;

  public MediaRecorderWrapper(long nativePtr, DaenerysConfig config) {
    super(nativePtr);
    this.config = config;
  }
}
