/*
 * Drives focus, metering and exposure compensation for a running camera-unit session. Every public
 * call first checks isCameraReady, which needs a running session, an active reader with device
 * info, and a camera device. If that check fails, the call does nothing, or returns 0 or false.
 * Mode changes and region or compensation updates write preview or request parameters on the
 * session, then call startPreview so they take effect. Compensation bounds and the EV step are
 * read lazily from camera characteristics and cached in fields.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Range;

import com.coloros.ocs.camera.CameraParameter;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;

import java.util.List;

public class CameraUnitAFAEController implements AFAEController {
  /**
   * Current mode as callers see it; reset restores Auto without sending anything to the device.
   */
  AFAEMode                          afaeMode = AFAEMode.Auto;
  private CameraUnitSession         cameraUnit;
  /**
   * Cached bounds of the compensation range; 0 means not yet read, so a bound that really is 0 is
   * read again on every call.
   */
  private int                       maxCompensation = 0;
  private int                       minCompensation = 0;
  private float                     exposureValueStep = 0;
  /**
   * Last value sent to the device, in device compensation steps rather than the caller's scaled
   * value.
   */
  private int                       compensationIndex = 0;

  CameraUnitAFAEController(CameraUnitSession char_block) {
    cameraUnit = char_block;
  }

  @Override
  public AFAEMode getAFAEMode() {
    return afaeMode;
  }

  @Override
  public void setAFAEAutoMode(boolean enableAutoFace) {
    if (!isCameraReady())return;
    Log.d("CameraUnitAFAEController", "setAFAEAutoMode enableAutoFace = " + enableAutoFace);
    // Returning when the mode is already Auto avoids re-sending the focus mode and restarting
    // preview.
    if (afaeMode == AFAEMode.Auto) return;
    afaeMode = AFAEMode.Auto;
    applyAFAEMode(afaeMode);
  }

  @Override
  public void setAFAETapMode() {
    if (!isCameraReady())return;
    if (afaeMode == AFAEMode.Tap) return;
    afaeMode = AFAEMode.Tap;
    applyAFAEMode(afaeMode);
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] regions,
                                   int[] equalLevels,
                                   int previewWidth, int previewHeight,
                                   DisplayLayout displayLayout) {
    if (!isCameraReady()) return;
    // Each region pairs with the level at the same index, and the highest level wins.
    assert regions.length == equalLevels.length;
    RectF bestRectF = null;
    int maxScore = -1;
    for (int i = 0; i < regions.length; ++i) {
      // Maps the region from preview coordinates through the session display matrix; the result is
      // clamped to 0..1 further down.
      Matrix matrix = cameraUnit.getDisplayMatrix(new CameraSize(previewWidth, previewHeight), displayLayout);
      RectF rectF = new RectF();
      matrix.mapRect(rectF, CameraMatrixUtils.toRectF(regions[i]));
      int score = equalLevels[i];
      // The first region is always taken, and a later one replaces it only with a strictly higher
      // level, so with equal non-negative levels the earlier region stays.
      if (maxScore < 0 || score > maxScore) {
        bestRectF = rectF;
        maxScore = score;
      }
    }
    // An empty region array ends here with no change.
    if (bestRectF == null) {
      return;
    }

    // clamp the focus rect into the normalized range
    RectF normalRect = getNormalizedRect();
    // Each edge is clamped on its own; for example, a mapped rect spanning -0.1 to 1.2
    // horizontally becomes 0 to 1.
    RectF focusRect = new RectF(
            clamp(bestRectF.left, normalRect.left, normalRect.right),
            clamp(bestRectF.top, normalRect.top, normalRect.bottom),
            clamp(bestRectF.right, normalRect.left, normalRect.right),
            clamp(bestRectF.bottom, normalRect.top, normalRect.bottom));
    // Uses focus mode value 3, the same value applyAFAEMode sends for Tap. If the device lacks it,
    // no regions are set. AF and AE share one rectangle.
    if (isFocusModeSupported(3)) {
      cameraUnit.setPreviewParameter(CameraParameter.FOCUS_MODE, 3);
      cameraUnit.setPreviewParameter(CameraParameter.AF_REGIONS, focusRect);
      cameraUnit.setPreviewParameter(CameraParameter.AE_REGIONS, focusRect);
      Log.e("CameraUnitAFAEController", "Set focus rect to: {" + "left: " + focusRect.left + ", top: " + focusRect.top
              + ", right: " + focusRect.right + ", bottom: " + focusRect.bottom + "}");
      cameraUnit.startPreview();
    }
  }

  private float clamp(float x, float min, float max) {
    return Math.min(Math.max(x, min), max);
  }

  public static RectF getNormalizedRect() {
    return new RectF(0f, 0f, 1f, 1f);
  }

  @Override
  public void setAECompensation(float value) {
    if (!isCameraReady())return;
    int max = getMaxAECompensation();
    int min = getMinAECompensation();
    if (max <= min) return;
    // normalize value to [min, max] of exposure compensation
    int normalized = (int) ((max - min) / 2 * value);
    normalized = Math.max(min, normalized);
    normalized = Math.min(normalized, max);
    // Skips the request and the preview restart when the step is unchanged.
    if (compensationIndex == normalized)return;
    compensationIndex = normalized;
    cameraUnit.setRequestParameter(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, normalized);
    cameraUnit.startPreview();
  }

  @Override
  public float getAECompensation() {
    if (!isCameraReady())return 0;
    int max = getMaxAECompensation();
    int min = getMinAECompensation();
    if (max - min <= 0)return 0;
    // Inverse of setAECompensation: index 6 over a span of 24, times 2, gives 0.5.
    return (float)compensationIndex / (max - min) * 2;
  }

  @Override
  public int getMaxAECompensation() {
    if (!isCameraReady())return 0;
    if (maxCompensation == 0) {
      Range range = cameraUnit.getCharacteristic(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      if (range == null) {
        return 0;
      }
      maxCompensation = (Integer) range.getUpper();
    }
    return maxCompensation;
  }

  @Override
  public int getMinAECompensation() {
    if (!isCameraReady())return 0;
    if (minCompensation == 0) {
      Range range = cameraUnit.getCharacteristic(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      if (range == null) {
        return 0;
      }
      minCompensation = (Integer) range.getLower();
    }
    return minCompensation;
  }

  @Override
  public float getExposureValueStep() {
    if (!isCameraReady()) return 0;
    if (exposureValueStep == 0) {
      exposureValueStep = cameraUnit.getCharacteristic(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
    }
    return exposureValueStep;
  }

  @Override
  public void reset() {
    afaeMode = AFAEMode.Auto;
  }

  private void applyAFAEMode(AFAEMode afaeMode) {
    int targetFocusMode;
    switch (afaeMode) {
      case Auto:
        // Auto maps to focus mode value 2 and Tap to 3; any other mode sends 0.
        targetFocusMode = 2;
        break;
      case Tap:
        targetFocusMode = 3;
        break;
      default:
        targetFocusMode = 0;
        break;
    }
    // Unsupported modes are skipped silently, leaving the mode field as the caller already changed
    // it.
    if (isFocusModeSupported(targetFocusMode)) {
      cameraUnit.setPreviewParameter(CameraParameter.FOCUS_MODE, targetFocusMode);
      cameraUnit.startPreview();
    }
  }

  private boolean isFocusModeSupported(int focusMode) {
    if (!isCameraReady()) return false;
    List<Integer> supportedFocusModes = cameraUnit.getPreviewParameterRange(CameraParameter.FOCUS_MODE);
    return supportedFocusModes != null && supportedFocusModes.contains(focusMode);
  }

  private boolean isCameraReady() {
    return cameraUnit != null &&
            cameraUnit.isRunning() &&
            cameraUnit.getActiveReader() != null &&
            cameraUnit.cameraDevice != null &&
            cameraUnit.getActiveReader().deviceInfo != null;
  }

  @Override
  public boolean setAutoExposureLock(boolean isLock)
  {
    if( !isCameraReady())
      return false;

    // AE lock availability is checked only on API 23 and above, where null counts as unavailable;
    // below 23 the lock is written without a check.
    if( Build.VERSION.SDK_INT >= 23) {
      Boolean autoAELockAvailable = cameraUnit.cameraDeviceInfo.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE);
      boolean lock_available = autoAELockAvailable != null && autoAELockAvailable;
      if( !lock_available)
        return false;

    }

    // Written directly on the camera device, then preview restarts; true only means the request
    // was issued.
    cameraUnit.cameraDevice.setParameter(CaptureRequest.CONTROL_AE_LOCK, isLock);
    cameraUnit.startPreview();
    return true;
  }
}
