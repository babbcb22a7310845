// Stand-in for the camera SDK's stabilization control types (its zoom listener).
package com.kwai.camerasdk.videoCapture.cameras;

public interface StabilizationController {
  interface ZoomListener {
    void onZoom(float zoom, float maxZoom);
  }
}
