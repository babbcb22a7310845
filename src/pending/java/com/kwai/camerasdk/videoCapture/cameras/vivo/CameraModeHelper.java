/*
 * Keeps a process-wide registry of created vendor camera modes so that conflicting modes are not
 * opened together. createMode builds a CameraParam key from a VModeInfo and admits it only if the
 * key is new and the facing rules allow it, storing false as its flag; removeMode drops the key
 * again. Every method is static and synchronized on the class, so checks and updates to the shared
 * map happen one caller at a time.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import com.kwai.camerasdk.log.Log;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VModeInfo;

import java.util.HashMap;
import java.util.Objects;

public class CameraModeHelper {
  private static final String TAG = "CameraModeHelper";
  /**
   * Maps each created mode to a flag that isBackModeActive reads; it is package-private, so other
   * classes in this package can read or change it.
   */
  static final HashMap<CameraParam, Boolean> cachedModes = new HashMap<>();

  static synchronized boolean createMode(VModeInfo mode) {
    if (mode == null) {
      return false;
    }
    // The key compares by facing, mode name and camera type, so two VModeInfo objects with the
    // same values count as the same mode.
    CameraParam key = new CameraParam(mode);

    // A back mode is refused while a front mode exists; a front mode is refused while an inactive back mode exists.
    if (!cachedModes.containsKey(key)
        && !(hasFrontMode() && isFacingBack(mode.getFacing()))
        && !(isFacingFront(mode.getFacing()) && hasBackMode() && !isBackModeActive())) {
      cachedModes.put(key, false);
      Log.i(TAG, "Create mode: " + key);
      return true;
    }

    // Reached for a duplicate key as well as for a facing conflict.
    Log.i(TAG, "Camera is using: " + key);
    return false;
  }

  private static synchronized boolean hasFrontMode() {
    boolean has = false;
    for (CameraParam key : cachedModes.keySet()) {
      if (isFacingFront(key.facing)) {
        has = true;
        break;
      }
    }
    return has;
  }

  private static synchronized boolean hasBackMode() {
    boolean ret_val = false;
    for (CameraParam key : cachedModes.keySet()) {
      if (isFacingBack(key.facing)) {
        ret_val = true;
        break;
      }
    }
    return ret_val;
  }

  /**
   * Returns the flag of the first back-facing entry in HashMap iteration order, and false when no
   * back entry exists.
   */
  private static synchronized boolean isBackModeActive() {
    boolean is = false;
    for (CameraParam key : cachedModes.keySet()) {
      if (isFacingBack(key.facing)) {
        is = cachedModes.get(key).booleanValue();
        break;
      }
    }
    return is;
  }

  private static synchronized boolean isFacingFront(VCameraManager.CameraFacing facing) {
    return VCameraManager.CameraFacing.FACING_FRONT == facing;
  }

  private static synchronized boolean isFacingBack(VCameraManager.CameraFacing facing) {
    return VCameraManager.CameraFacing.FACING_BACK == facing;
  }

  static synchronized void removeMode(VModeInfo modeInfo) {
    if (modeInfo == null) {
      return;
    }
    CameraParam param = new CameraParam(modeInfo);
    // Removes by value equality; an unknown mode changes nothing but is still logged.
    cachedModes.remove(param);
    Log.i(TAG, "Remove modeInfo: " + param);
  }

  private static class CameraParam {
    public VModeInfo modeInfo;
    public VCameraManager.CameraFacing facing;
    public String modeName;
    public String cameraType;

    CameraParam(VModeInfo modeInfo) {
      this.modeInfo = modeInfo;
      this.facing = modeInfo.getFacing();
      this.modeName = modeInfo.getModeName();
      this.cameraType = modeInfo.getCameraType();
    }

    @Override
    public boolean equals(Object obj) {
      CameraParam anotherParam = (CameraParam) obj;
      // Equality ignores modeInfo itself, matching the fields hashed below.
      return this.facing == anotherParam.facing
          && this.modeName.equals(anotherParam.modeName)
          && this.cameraType.equals(anotherParam.cameraType);
    }

    @Override
    public int hashCode() {
      return Objects.hash(facing, modeName, cameraType);
    }

    @Override
    public String toString() {
      return "CameraParam [ facing : "
          + facing
          + ", modeName : "
          + modeName
          + ", cameraType : "
          + cameraType
          + ", modeInfo : "
          + modeInfo
          + " ]";
    }
  }
}
