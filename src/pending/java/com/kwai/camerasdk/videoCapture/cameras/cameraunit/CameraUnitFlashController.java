/*
 * Tracks the flash mode for a camera-unit session and pushes it to the device as a preview
 * parameter string. reset sets the mode to off and rebuilds the supported-mode list from the
 * session's flash parameter range. setFlashMode maps the enum to "off", "on", "auto" or "torch"
 * and restarts preview. It sends the mode only while the session is running with a camera device.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import com.coloros.ocs.camera.CameraParameter;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;

import java.util.List;

public class CameraUnitFlashController implements FlashController {
  private CameraUnitSession    cameraUnit;
  private FlashMode            flashMode;
  private FlashMode[]          supportedModes;

  CameraUnitFlashController(CameraUnitSession char_block) {
    flashMode = FlashMode.FLASH_MODE_OFF;
    // Starts empty until reset reads the device's supported modes.
    supportedModes = new FlashMode[0];
    cameraUnit = char_block;
  }

  @Override
  public void reset() {
    flashMode = FlashMode.FLASH_MODE_OFF;
    if( cameraUnit == null ||
        cameraUnit.getActiveReader() == null || cameraUnit.getActiveReader().deviceInfo == null ) {
      supportedModes = new FlashMode[0];
      return;
    }
    List<String> list = cameraUnit.getPreviewParameterRange(CameraParameter.FLASH_MODE);
    if (list != null && list.size() > 0) {
      supportedModes = new FlashMode[list.size()];
      for (int idx = 0; idx < list.size(); idx++) {
        // Unrecognized strings become FLASH_MODE_OFF, so the array can hold OFF more than once.
        supportedModes[idx] = parseFlashMode(list.get(idx));
      }
    } else {
      supportedModes = new FlashMode[0];
    }
  }

  @Override
  public FlashMode[] getSupportedFlashModes() {
    return supportedModes;
  }

  @Override
  public void setFlashMode(FlashMode flashMode_) {
    // Repeating the current mode is a no-op. The field changes even when the session is not ready,
    // in which case nothing is sent to the device.
    if (flashMode == flashMode_) {
      return;
    }
    flashMode = flashMode_;
    String target_flashMode = toFlashString(flashMode);
    if( isReady() ) {
      cameraUnit.setPreviewParameter(CameraParameter.FLASH_MODE, target_flashMode);
      cameraUnit.startPreview();
    }
  }

  @Override
  public FlashMode getFlashMode() {
    return flashMode;
  }

  private FlashMode parseFlashMode(String flashMode_)
  {
    FlashMode flash_mode = FlashMode.FLASH_MODE_OFF;

    if( flashMode_.equals("off") ) {
      flash_mode = FlashMode.FLASH_MODE_OFF;
    } else if( flashMode_.equals("on") ) {
      flash_mode = FlashMode.FLASH_MODE_ON;
    } else if( flashMode_.equals("auto") ) {
      flash_mode = FlashMode.FLASH_MODE_AUTO;
    } else if( flashMode_.equals("torch") ) {
      flash_mode = FlashMode.FLASH_MODE_TORCH;
    }
    return flash_mode;
  }

  private String toFlashString(FlashMode flashMode_)
  {
    String flash_mode = "off";

    switch (flashMode_) {
      case FLASH_MODE_OFF:
        flash_mode = "off";
        break;
      case FLASH_MODE_ON:
        flash_mode = "on";
        break;
      case FLASH_MODE_AUTO:
        flash_mode = "auto";
        break;
      case FLASH_MODE_TORCH:
        flash_mode = "torch";
        break;
      default:
        flash_mode = "off";
        break;
    }
    return flash_mode;
  }

  private boolean isReady() {
    // Unlike reset, this needs no active reader, only a running session with a camera device.
    return cameraUnit != null &&
        cameraUnit.isRunning() &&
        cameraUnit.cameraDevice != null;
  }
}
