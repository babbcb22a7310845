/*
 * Holds the session used for still capture, together with picture and preview size fields and a
 * ready flag. takePicture returns false unless ready. Otherwise it asks the session's camera
 * device to capture on the session handler and returns true without waiting for the result.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import com.coloros.ocs.camera.CameraPictureCallback;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.videoCapture.CameraController;

public class CameraUnitPictureController {
  private CameraUnitSession   cameraUnit;
  private boolean             ready;
  private CameraSize          pictureSize;
  private CameraSize          previewSize;

  CameraUnitPictureController(CameraUnitSession char_block) {
    cameraUnit = char_block;
  }

  public CameraSize getPictureSize() {
    return pictureSize;
  }

  public CameraSize getPreviewSize() {
    return previewSize;
  }

  public boolean takePicture(CameraController.TakePictureCallback callback) {
    if (!ready) {
      return false;
    }
    cameraUnit.cameraDevice.takePicture(new CameraPictureCallback() {
    }, cameraUnit.handler);
    return true;
  }

  public boolean isReady() {
    return ready;
  }
}
