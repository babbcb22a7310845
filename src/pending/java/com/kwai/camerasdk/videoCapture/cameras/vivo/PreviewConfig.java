/*
 * Holds the preview size, display size and scale set through setConfig. It also tracks whether the
 * preview size changed since the last call and whether it was ever invalid.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.videoCapture.CameraController;

public class PreviewConfig {
  private boolean sizeChanged = true;
  private CameraSize displaySize;
  private CameraSize previewSize;
  protected float scale = 1;
  private boolean sizeValid = true;
  private boolean initialized = false;
  private int configFlags;
  private final VivoCameraSession cameraHolder;

  PreviewConfig(VivoCameraSession holder) {
    cameraHolder = holder;
  }

  public void setConfig(CameraSize previewSize, CameraSize displaySize, float scale) {
    // configFlags starts at 0, so the first call always marks the size as changed; later calls do
    // so only when the preview size differs.
    sizeChanged =
            !CameraSize.isEqual(this.previewSize, previewSize)
                    || configFlags != 256;
    this.previewSize = previewSize;
    this.displaySize = displaySize;
    this.scale = scale;
    // Nothing in this class sets sizeValid back to true.
    if(this.previewSize == null || this.previewSize.getWidth() == 0 || previewSize.getHeight() == 0) {
      sizeValid = false;
    }
    this.configFlags = 256;
  }

  public CameraSize getPreviewSize() {
    return this.previewSize;
  }

  public CameraSize getDisplaySize() {
    return this.displaySize;
  }

  public float getScale() {
    return this.scale;
  }

  public boolean canHandle(CameraController.VideoCaptureConfig iVideoCaptureConfig) {
    return false;
  }
}
