/*
 * Session subclass for the vendor video mode, whose static helpers initialise the vendor camera
 * manager and decide which capture device types it supports. isDeviceTypeSupported calls
 * initVCameraManager first, so initialisation runs on every query.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.content.Context;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.CameraMode;
import com.vivo.vcamera.mode.manager.VCameraManager;

public class VivoVideoMode extends VivoCameraSession {
  private static final String TAG = "CameraVivoVideoMode";

  /**
   * Initialises only when getInstance returns non-null; any Throwable is logged and reported as
   * false.
   */
  public static synchronized boolean initVCameraManager(Context context) {
    boolean ret_val = false;
    try {
      if(VCameraManager.getInstance() != null) {
        VCameraManager.init(context);
        ret_val = true;
      }
    } catch (Throwable e) {
      Log.e(TAG, "Failed to create vcamera: " + e);
    }
    return ret_val;
  }

  public static boolean isDeviceTypeSupported(CaptureDeviceType deviceType, boolean isFrontFacing, Context context) {
    if(!initVCameraManager(context)) {
      return false;
    }
    boolean ret_val = false;
    // The standard wide-angle camera counts as supported whenever initialisation succeeded.
    if (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
      return true;
    }
    // Ultra-wide is supported when any mode for the requested facing supports the "Wide" camera
    // type; exceptions are logged and give false.
    if (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
      try {
        VCameraManager.CameraFacing facing =
                isFrontFacing ? VCameraManager.CameraFacing.FACING_FRONT : VCameraManager.CameraFacing.FACING_BACK;
        String[] modes = VCameraManager.getSupportedModes(facing);
        if (modes != null && modes.length > 0) {
          for (String mode : modes) {
            if (VCameraManager.isSupportCameraType(facing, mode, "Wide")) {
              return true;
            }
          }
        }
      } catch (Exception e) {
        Log.e(TAG, "SupportCaptureDeviceType error: " + e);
      }
    }
    // Every other device type gives false.
    return ret_val;
  }

  /**
   * Passes all arguments to VivoCameraSession unchanged.
   */
  public VivoVideoMode(VivoCameraSession holder, Context appContext, CameraSession.EventsHandler eventsHandler, CameraSession.EventsListener events, CameraMode mode, CameraConfig config) {
    super(holder, appContext, eventsHandler, events, mode, config);
  }
}
