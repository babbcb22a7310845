/*
 * Manages process-wide connection state for the camera-unit client, guarded by one lock.
 * startAuthenticationRequest obtains the client and registers listeners that move the status from
 * DOING to SUCCESS or FAILED. isCameraUnitReady starts this on demand and reports readiness, and
 * openCamera resets the status to IDLE and drops the client. isPhotoModeSupported uses the
 * client's mode list to tell whether a lens offers photo mode.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.coloros.ocs.base.common.ConnectionResult;
import com.coloros.ocs.base.common.api.OnConnectionFailedListener;
import com.coloros.ocs.base.common.api.OnConnectionSucceedListener;
import com.coloros.ocs.camera.CameraUnit;
import com.coloros.ocs.camera.CameraUnitClient;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CameraUnitVideoMode extends CameraUnitSession {
  private enum AuthenticationStatus {
    IDLE,
    DOING,
    FAILED,
    SUCCESS
  }

  private static String                  logTag     = "CameraUnitVideoMode";
  /**
   * Shared by all instances; read and written only under lock.
   */
  private static AuthenticationStatus    authStatus = AuthenticationStatus.IDLE;
  private static CameraUnitClient        cameraClient = null;
  private static Object                  lock = new Object();

  public static CameraUnitClient isSatModeAllowed()
  {
    synchronized (lock) {
      return cameraClient;
    }
  }

  public static boolean isCameraUnitReady(Context context, boolean isAuthenticationSkip) {
    synchronized (lock) {
      if( authStatus == AuthenticationStatus.IDLE) {
        // Only IDLE triggers a request, so one already in progress or finished is not restarted
        // here.
        startAuthenticationRequest(context);
      }
      boolean ready = cameraClient != null;
      if( !isAuthenticationSkip) {
        // Unless authentication is skipped, having a client is not enough; the connection must
        // have succeeded.
        ready = ready && authStatus == AuthenticationStatus.SUCCESS;
      }
      return ready;
    }
  }
  public static boolean checkThread() {
    synchronized (lock) {
      return authStatus == AuthenticationStatus.FAILED;
    }
  }
  public static void startAuthenticationRequest(Context context) {
    Log.i(logTag, "startAuthenticationRequest");
    synchronized (lock) {
      // Without camera permission the status stays IDLE, so the next readiness check tries again.
      if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(context, "android.permission.CAMERA")) {
        Log.e(logTag, "Do not have camera permission.");
        return;
      }

      // A request already under way is not duplicated.
      if( authStatus == AuthenticationStatus.DOING)
        return;
      authStatus = AuthenticationStatus.DOING;
      try {
        cameraClient = CameraUnit.getCameraClient(context);
        if( cameraClient == null) {
          // The status stays DOING here and after an exception, so no new request starts until
          // openCamera resets it to IDLE.
          Log.e(logTag, "CameraUnitClient return null");
          return;
        }
        long start_time = SystemClock.uptimeMillis();
        final CameraUnitClient client = cameraClient;
        cameraClient.addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
              @Override
              public void onConnectionSucceed() {
                synchronized (lock) {
                  // Callbacks from a client that openCamera has replaced or cleared are ignored,
                  // so they cannot overwrite newer state.
                  if (cameraClient != client) {
                    return;
                  }
                  authStatus = AuthenticationStatus.SUCCESS;
                }
                long costTime = SystemClock.uptimeMillis() - start_time;
                Log.i(logTag, "CameraUnit: KPISDK connection succeed, Cost(ms): " + costTime);
              }
            })
            .addOnConnectionFailedListener(new OnConnectionFailedListener() {
              @Override
              public void onConnectionFailed(ConnectionResult connectionResult) {
                synchronized (lock) {
                  if (cameraClient != client) {
                    return;
                  }
                  authStatus = AuthenticationStatus.FAILED;
                }
                Log.e(logTag, "CameraUnit: KPISDK connection failed");
              }
            });
      } catch (Throwable throwable) {
        Log.e(logTag, "Create CameraUnitClient failed: " + throwable);
      }
    }
  }

  public static boolean isPhotoModeSupported(CaptureDeviceType type, boolean canUseCameraUnit, Context context) {
    // When camera-unit use is already allowed, only the wide-angle type counts as supported,
    // without asking the client.
    if( canUseCameraUnit) {
      return type == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    }
    synchronized (lock) {
      // Taking the same lock again inside isCameraUnitReady works because Java monitors are
      // reentrant.
      if (!isCameraUnitReady(context, false)) {
        return false;
      }
      String my_camera_id = null;
      switch (type) {
        case kCaptureDeviceTypeBuiltInWideAngleCamera:  // 普通镜头
          my_camera_id = "rear_main";
          break;
        case kCaptureDeviceTypeBuiltInUltraWideCamera:  // 大广角镜头
          my_camera_id = "rear_wide";
          break;
        case kCaptureDeviceTypeBuiltInTelephotoCamera:  // 长焦镜头
          my_camera_id = "rear_tele";
          break;
        default:
          break;
      }
      // Types with no mapping leave the id null, which yields an empty result and false.
      Map<String, List<String>> cameraMode = cameraClient.getAllSupportCameraMode();
      List<String> result = new ArrayList<>();
      if (!TextUtils.isEmpty(my_camera_id) && cameraMode != null && cameraMode.containsKey(my_camera_id)) {
        result = cameraMode.get(my_camera_id);
      }
      return result.size() > 0 && result.contains("photo_mode");
    }
  }

  public static void openCamera() {
    synchronized (lock) {
      // Clears state so the next readiness check starts a fresh request.
      authStatus = AuthenticationStatus.IDLE;
      cameraClient = null;
    }
  }

  protected CameraUnitVideoMode() {
    super(null, null, null, null, null, null);
  }
}
