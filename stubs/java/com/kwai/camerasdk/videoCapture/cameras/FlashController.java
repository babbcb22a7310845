// Stand-in for the camera SDK's flash control types.
package com.kwai.camerasdk.videoCapture.cameras;

public interface FlashController {
  enum FlashMode {
    FLASH_MODE_OFF,
    FLASH_MODE_ON,
    FLASH_MODE_AUTO,
    FLASH_MODE_TORCH
  }
}
