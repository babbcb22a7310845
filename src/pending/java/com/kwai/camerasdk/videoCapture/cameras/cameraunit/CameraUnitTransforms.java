/*
 * Static helper that builds the preview transform matrix for a camera-unit session.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.coloros.ocs.camera.CameraDeviceInfo;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;

public class CameraUnitTransforms {

  /**
   * Passes display rotation, the display, view, preview and frame sizes, the layout and the crop
   * rectangle unchanged and in order to CameraMatrixUtils, so the result equals that utility's
   * output for the same inputs.
   */
  public static Matrix getTransformMatrix(CameraDeviceInfo info, boolean foldableScreenOptimized,
                                          int displayRotation, int previewDisplayWidth, CameraSize textureViewSize, CameraSize cameraPreviewSize,
                                          CameraSize currentFrameSize, DisplayLayout layout,
                                          Rect cropROI) {
    return CameraMatrixUtils.getTransformMatrix(foldableScreenOptimized, displayRotation,
        previewDisplayWidth, textureViewSize, cameraPreviewSize, currentFrameSize, layout, cropROI);
  }
}
