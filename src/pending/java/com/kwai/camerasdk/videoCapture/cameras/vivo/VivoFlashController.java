/*
 * Translates the SDK's FlashMode values into integer flash codes on the vendor camera mode and
 * reports which modes are offered. reset rebuilds the supported list from the FLASH_INFO_AVAILABLE
 * characteristic, and setFlashMode records the requested mode before sending it.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.hardware.camera2.CameraCharacteristics;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;

public class VivoFlashController implements FlashController {
  private static final String TAG = "CameraVivoFlashController";
  private FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
  private FlashMode[] supportedModes = new FlashMode[0];
  private final VivoCameraSession cameraHolder;

  VivoFlashController(VivoCameraSession holder) {
    cameraHolder = holder;
  }

  @Override
  public FlashMode[] getSupportedFlashModes() {
    return supportedModes;
  }

  @Override
  public void setFlashMode(FlashMode mode) {
    // The mode is stored even when the default branch logs it as unsupported, so getFlashMode
    // returns it.
    flashMode = mode;
    switch (flashMode) {
      case FLASH_MODE_TORCH:
        cameraHolder.mode.setFlashMode(3, true);
        break;
      case FLASH_MODE_OFF:
        cameraHolder.mode.setFlashMode(1, true);
        break;
      case FLASH_MODE_AUTO:
        cameraHolder.mode.setFlashMode(2, true);
        break;
      case FLASH_MODE_ON:
        cameraHolder.mode.setFlashMode(0, true);
        break;
      default:
        Log.e(TAG, "Do not support flash mode: " + mode);
        break;
    }
  }

  @Override
  public FlashMode getFlashMode() {
    return flashMode;
  }

  @Override
  public void reset() {
    // Without a session or characteristics, no modes are offered.
    if(cameraHolder == null || cameraHolder.modeInfo  == null || cameraHolder.modeInfo.getCameraCharacteristics() == null) {
      supportedModes = new FlashMode[0];
      return;
    }
    Boolean flashAvailable =
        cameraHolder
            .modeInfo
            .getCameraCharacteristics()
            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    // A device with a flash unit offers all four modes; otherwise the list is empty. reset does
    // not change the current flashMode.
    if (flashAvailable) {
      supportedModes =
          new FlashMode[] {
            FlashMode.FLASH_MODE_OFF,
            FlashMode.FLASH_MODE_TORCH,
            FlashMode.FLASH_MODE_ON,
            FlashMode.FLASH_MODE_AUTO
          };
    } else {
      supportedModes = new FlashMode[0];
    }
  }
}
