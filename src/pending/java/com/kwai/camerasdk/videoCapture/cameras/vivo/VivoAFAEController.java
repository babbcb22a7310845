/*
 * Drives autofocus, auto exposure and face detection for the vendor camera session held in
 * cameraHolder. Mode switches change the CONTROL_AF_MODE repeating parameter through applyAFMode,
 * and face detection toggles the detection and face-priority scene parameters. Metering picks one
 * weighted rectangle and sends its centre to the session's autoFocus and aeFocus. Exposure
 * compensation is mapped between a float scale and the device's integer compensation index, with
 * the range read lazily from the camera characteristics.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;
import com.vivo.vcamera.mode.manager.VRepeatingParameter;

public class VivoAFAEController implements AFAEController {
  private static final String TAG = "CameraVivoAFAEController";
  private int maxAeCompensation = 0;
  private int minAeCompensation = 0;
  private float exposureValueStep = 0;
  private int aeCompensationIndex = 0;
  AFAEMode afaeMode = AFAEMode.Auto;
  private boolean faceDetectEnabled = false;
  private boolean exposureLocked = false;
  private final VivoCameraSession cameraHolder;

  VivoAFAEController(VivoCameraSession holder) {
    cameraHolder = holder;
  }

  @Override
  public AFAEMode getAFAEMode() {
    return afaeMode;
  }

  @Override
  public void setAFAEAutoMode(boolean mode) {
    // Already in Auto: only face detection changes, and the AF mode is not sent again.
    if (this.afaeMode == AFAEMode.Auto) {
      setFaceDetectEnabled(mode);
      return;
    }

    this.afaeMode = AFAEMode.Auto;
    applyAFMode(this.afaeMode);
    setFaceDetectEnabled(mode);
  }

  @Override
  public void setAFAETapMode() {
    if (this.afaeMode == AFAEMode.Tap) {
      return;
    }

    this.afaeMode = AFAEMode.Tap;
    setFaceDetectEnabled(false);
    applyAFMode(this.afaeMode);
  }

  private void setFaceDetectEnabled(boolean enabled) {
    // Skipping an unchanged state avoids resubmitting the repeating request.
    if (faceDetectEnabled == enabled) {
      return;
    }
    // Returning here leaves faceDetectEnabled unchanged, so a later call tries again.
    if (cameraHolder == null
        || cameraHolder.modeInfo == null
        || cameraHolder.modeInfo.getCameraCharacteristics() == null) {
      return;
    }
    int[] array =
        cameraHolder
            .modeInfo
            .getCameraCharacteristics()
            .get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
    Integer maxCount =
        cameraHolder
            .modeInfo
            .getCameraCharacteristics()
            .get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
    VRepeatingParameter request = cameraHolder.mode.getRepeatingParameter();

    if (enabled) {
      // Enabling needs SIMPLE face detection among the available modes and, when a face count is
      // reported, at least one face; otherwise nothing is sent and the flag stays off.
      if (!CameraMatrixUtils.contains(array, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE)
          || maxCount != null && maxCount <= 0) {
        return;
      }
      request.setRepeatingParameter(
          CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
      int[] sceneModes =
          cameraHolder
              .modeInfo
              .getCameraCharacteristics()
              .get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
      // Face-priority scene mode is added only when the device lists it.
      if (CameraMatrixUtils.contains(sceneModes, CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY)) {
        request.setRepeatingParameter(
            CaptureRequest.CONTROL_SCENE_MODE, CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY);
      }
    } else {
      request.setRepeatingParameter(
          CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
      // Disabling clears the scene mode by setting it to null.
      request.setRepeatingParameter(CaptureRequest.CONTROL_SCENE_MODE, null);
    }
    // All parameters go out in one submit, and the flag is updated only after it.
    request.submit();
    faceDetectEnabled = enabled;
  }

  @Override
  public void setAFAEMeteringRegions(
      Rect[] rects,
      int[] weight,
      int width,
      int height,
      DisplayLayout displayLayout) {
    assert rects.length == weight.length;
    RectF r = null;
    int maxWeight = -1;
    int indexOfRect;
    for (indexOfRect = 0; indexOfRect < rects.length; indexOfRect++) {
      Matrix matrix =
          cameraHolder.getPreviewMatrix(new CameraSize(width, height), displayLayout);

      RectF rectF = new RectF();
      matrix.mapRect(rectF, CameraMatrixUtils.toRectF(rects[indexOfRect]));
      // Keeps the mapped rectangle with the highest weight; ties keep the earlier one. Example:
      // weights [2, 5, 5] select index 1.
      if (maxWeight < 0 || weight[indexOfRect] > maxWeight) {
        maxWeight = weight[indexOfRect];
        r = rectF;
      }
    }
    if (r != null) {
      // Mapped coordinates are clamped into the normalized 0..1 region so the focus point stays
      // inside the preview.
      RectF full = getFullRegion();
      r =
          new RectF(
              clamp(r.left, full.left, full.right),
              clamp(r.top, full.top, full.bottom),
              clamp(r.right, full.left, full.right),
              clamp(r.bottom, full.top, full.bottom));

      // Switches the AF mode to continuous video without changing afaeMode.
      applyAFMode(AFAEMode.Auto);
      CameraSize s = cameraHolder.getRotatedPreviewSize();
      // The centre of the clamped rectangle scaled to the rotated preview size. Example: left 0.2,
      // right 0.4 and width 1080 give 0.6 * 1080 / 2 = 324.
      float x = (r.left + r.right) * s.getWidth() / 2;
      float y = (r.top + r.bottom) * s.getHeight() / 2;
      Log.d(
          TAG,
          "Auto focus: x: "
              + x
              + ", y: "
              + y
              + ", rect: { x: 0, y: 0, width: "
              + s.getWidth()
              + ", height: "
              + s.getHeight()
              + " }");
      // The same point and full-preview bounds are used for both focus and exposure.
      cameraHolder.mode.autoFocus(x, y, new android.graphics.Rect(0, 0, s.getWidth(), s.getHeight()));
      cameraHolder.mode.aeFocus(x, y, new android.graphics.Rect(0, 0, s.getWidth(), s.getHeight()));
    }
  }

  private float clamp(float x, float min, float max) {
    return Math.min(Math.max(x, min), max);
  }

  public static RectF getFullRegion() {
    return new RectF(0, 0, 1, 1);
  }

  @Override
  public void setAECompensation(float value) {
    int maxCompensation = getMaxAECompensation();
    int minCompensation = getMinAECompensation();

    if (maxCompensation <= minCompensation) {
      return;
    }
    // The float is scaled by half the range, using integer division, then clamped. Example: a
    // range of -12..12 gives a factor of 12, so 0.5 maps to 6 and 1.5 clamps to 12.
    int compensation =
        Math.min(
            Math.max(minCompensation, (int) (value * ((maxCompensation - minCompensation) / 2))),
            maxCompensation);
    // The index starts at 0, so a value that maps to 0 sends nothing until another value has been
    // set.
    if (aeCompensationIndex == compensation) {
      return;
    }
    aeCompensationIndex = compensation;
    cameraHolder.mode.setAEExposure(compensation);
  }

  @Override
  public float getAECompensation() {
    final int max = getMaxAECompensation();
    final int min = getMinAECompensation();
    final int diff = max - min;
    if (diff <= 0) {
      return 0;
    }
    final int index = aeCompensationIndex;
    final float maxValue = 2.0f;
    // Inverse of setAECompensation: with a range of -12..12, index 6 gives 6 / 24 * 2 = 0.5.
    return (index / (float) diff) * maxValue;
  }

  @Override
  public int getMaxAECompensation() {
    // Zero means not yet loaded, so a device whose bound is 0 is queried on every call; a missing
    // range returns 0 without caching. The minimum below follows the same rule.
    if (maxAeCompensation == 0) {
      Range<Integer> range =
          cameraHolder
              .modeInfo
              .getCameraCharacteristics()
              .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      if (range == null) {
        return 0;
      }
      maxAeCompensation = range.getUpper();
    }
    return maxAeCompensation;
  }

  @Override
  public int getMinAECompensation() {
    if (minAeCompensation == 0) {
      Range<Integer> range =
          cameraHolder
              .modeInfo
              .getCameraCharacteristics()
              .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      if (range == null) {
        return 0;
      }
      minAeCompensation = range.getLower();
    }
    return minAeCompensation;
  }

  @Override
  public float getExposureValueStep() {
    if (exposureValueStep == 0) {
      exposureValueStep =
          cameraHolder
              .modeInfo
              .getCameraCharacteristics()
              .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)
              .floatValue();
    }
    return exposureValueStep;
  }

  @Override
  public void reset() {
    // Leaves the compensation index and cached ranges untouched; only the mode and face-detection
    // state return to their defaults.
    afaeMode = AFAEMode.Auto;
    faceDetectEnabled = false;
  }

  private void applyAFMode(AFAEMode mode) {
    int value = -1;
    // Auto maps to continuous-video AF and Tap to single-shot auto AF.
    switch (mode) {
      case Auto:
        value = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
        break;
      case Tap:
        value = CameraMetadata.CONTROL_AF_MODE_AUTO;
        break;
    }
    int[] array =
        cameraHolder
            .modeInfo
            .getCameraCharacteristics()
            .get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
    // A mode the device does not list leaves the request unchanged.
    if (!CameraMatrixUtils.contains(array, value)) {
      return;
    }
    // Any running focus is cancelled before the new AF mode is submitted.
    cameraHolder.mode.cancelAutoFocus();
    VRepeatingParameter request = cameraHolder.mode.getRepeatingParameter();
    request.setRepeatingParameter(CaptureRequest.CONTROL_AF_MODE, value);
    request.submit();
  }

  @Override
  public boolean setAutoExposureLock(boolean lock) {
    if (lock) {
      cameraHolder.mode.lockAE();
    } else {
      cameraHolder.mode.unLockAE();
    }
    // Reports true for both lock and unlock.
    return true;
  }
}
