// Stand-in for the camera SDK's device-orientation sensor control.
package com.kwai.camerasdk.utils;

public interface SensorController {
  void setActivityRequestedOrientation(int requestedOrientation);
}
