/*
 * Maps SDK zoom requests onto the vendor mode's zoom, clamped between 1.0 and
 * SCALER_AVAILABLE_MAX_DIGITAL_ZOOM. reset reads that limit into zoomSupported and maxZoom, and
 * both setZoom overloads read it again on each call. The float overload sets the zoom, updates a
 * step index out of 51 steps and notifies the listener.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.hardware.camera2.CameraCharacteristics;

import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

public class VivoZoomController implements ZoomController {
  private boolean zoomSupported = true;
  private float maxZoom = 0;
  private float zoom = 0;
  private int zoomStep = 0;
  private OnZoomListener zoomListener;
  private final VivoCameraSession cameraHolder;

  VivoZoomController(VivoCameraSession holder) {
    cameraHolder = holder;
  }

  @Override
  public boolean isZoomSupported() {
    return zoomSupported;
  }

  @Override
  public float getMaxZoom() {
    return maxZoom;
  }

  @Override
  public float getZoom() {
    return zoom;
  }

  @Override
  public void setZoom(float value) {
    // Without characteristics or with a limit below 1.0, the call is ignored and the listener is
    // not told.
    if(cameraHolder.modeInfo == null || cameraHolder.modeInfo.getCameraCharacteristics() == null) {
      return;
    }
    Float maxDigitalZoom = cameraHolder.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    if(maxDigitalZoom == null || maxDigitalZoom < 1.0f) {
      return;
    }
    // The unclamped value is kept for the listener.
    float requestedZoom = value;
    if(value > maxDigitalZoom) {
      value = maxDigitalZoom;
    } else if(value < 1.0f){
      value = 1.0f;
    }
    zoom = value;
    cameraHolder.mode.setZoom(zoom, true);
    // Step index: a max of 4 and a zoom of 2.5 give 1.5 * 51 / 3 = 25.5, truncated to 25, then
    // clamped to 0..51.
    zoomStep = (int)((zoom - 1.0f) * (float) getMaxZoomSteps() / (maxDigitalZoom - 1.0f));
    zoomStep = Math.max(Math.min(getMaxZoomSteps(), zoomStep), 0);
    if (zoomListener != null) {
      // The listener receives the clamped zoom first and the requested zoom second.
      zoomListener.onZoom(value, requestedZoom);
    }
  }

  /**
   * Steps map linearly: step 1 is 1.0 and step 51 is the max. Example: max 4 and step 26 give
   * 25 * 3 / 50 + 1 = 2.5.
   */
  @Override
  public void setZoom(int value) {
    if(cameraHolder.modeInfo == null || cameraHolder.modeInfo.getCameraCharacteristics() == null) {
      return;
    }
    Float maxDigitalZoom = cameraHolder.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    if(maxDigitalZoom == null || maxDigitalZoom < 1.0f) {
      return;
    }
    setZoom((value - 1) * (maxDigitalZoom - 1.0f) / 50.0f + 1.0f);
  }

  @Override
  public void setOnZoomListener(OnZoomListener listener) {
    zoomListener = listener;
  }

  @Override
  public void reset() {
    Float maxDigitalZoom = cameraHolder.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    // Zoom counts as supported only above 1.0, and maxZoom falls back to 1.0 otherwise.
    zoomSupported = maxDigitalZoom != null && maxDigitalZoom > 1.0f;
    Float maxValue = cameraHolder.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    if (maxValue != null && maxValue > 1.0f) {
      maxZoom = maxValue;
    } else {
      maxZoom = 1.0f;
    }
    // Resets the stored zoom to 1.0 without sending it to the camera.
    zoom = getMinZoom();
    zoomStep = 0;
  }

  @Override
  public int getMaxZoomSteps() {
    // 51 steps matches the divisor of 50 used by setZoom(int).
    return 51;
  }

  @Override
  public float getMinZoom() {
    return 1.0f;
  }
}
