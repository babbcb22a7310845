/*
 * Wraps a native face-detection context and a native sensor manager, both created in the
 * constructor, and forwards detection, configuration and lifecycle calls to them by handle. Most
 * operations run under a shared lock and return early once dispose has freed the native handles
 * and set them to 0. A SensorUtils object sits on the same native sensor manager and is paused or
 * resumed by the host lifecycle or by the ignore flag. Detection results come back as serialized
 * FaceData byte arrays that are parsed into a list. Native code reports missing models and stats
 * through two private callbacks, which relay them to optional listeners.
 */
package com.kwai.camerasdk.face;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.models.Business;
import com.kwai.camerasdk.models.FaceData;
import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectInitType;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.FaceDetectType;
import com.kwai.camerasdk.models.FaceDetectorName;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.utils.SensorController;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.Camera2VendorConfig;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectorContext {
  private static final String TAG = "FaceDetectorContext";

  static {
    // Loads the shared libraries behind the native methods when the class is first initialized, so
    // they are present before any constructor runs.
    NativeLibraryLoader.load();
    NativeLibraryLoader.load("opencv_world");
    NativeLibraryLoader.load("ykit");
    NativeLibraryLoader.load("facedetectcontext");
  }

  /**
   * Gets the native run result and the path of a model file reported as missing; only
   * onModelMissingCallback invokes it.
   */
  public interface ModelMissingListener {
    void onModelMissing(int runResult, String modelFilePath);
  }

  /**
   * Gets stats text that native code passes through onUploadStatsCallback.
   */
  public interface UploadStatsListener {
    void onUploadStats(String facesData);
  }

  /**
   * Handle of the native detection context; it is 0 after dispose.
   */
  private long nativeContext = 0;
  private long nativeSensorManager;
  /**
   * Volatile because isDisposed, the native callbacks, the returned config listener and several
   * setters read it without holding lock.
   */
  private volatile boolean disposed = false;
  /**
   * Set the first time setData reaches native code; after that, setData returns early, so data is
   * passed at most once per instance.
   */
  private boolean faceDetectInitialized = false;
  private ModelMissingListener modelMissingListener;
  private UploadStatsListener uploadStatsListener;
  private boolean ignoreSensorUpdate = false;
  private Context context;
  /**
   * Serializes native handle use against dispose; getLock hands out the same monitor to callers.
   */
  private final Object lock = new Object();
  private SensorUtils sensorUtils;

  public FaceDetectorContext(Context context, FaceDetectType type) {
    this(context, type, FaceDetectInitType.kFaceDetectInitAuto);
  }

  public FaceDetectorContext(Context context, FaceDetectType type, FaceDetectInitType initType) {
    this(context, type, initType, false);
  }

  public FaceDetectorContext(
      Context context, FaceDetectType type, FaceDetectInitType initType, boolean ignoreSensorUpdate) {
    this.context = context;
    // The sensor manager is created first because nativeInit takes its handle.
    nativeSensorManager = nativeInitSensorManager();
    nativeContext = nativeInit(nativeSensorManager, type.getNumber(), initType.getNumber());

    // SensorUtils gets the same native sensor manager handle and the initial ignore flag.
    sensorUtils = new SensorUtils(context, nativeSensorManager, ignoreSensorUpdate);
    this.ignoreSensorUpdate = ignoreSensorUpdate;
  }

  public void setModelMissingListener(ModelMissingListener modelMissingListener) {
    this.modelMissingListener = modelMissingListener;
  }

  public void setUploadStatsListener(UploadStatsListener uploadStatsListener) {
    this.uploadStatsListener = uploadStatsListener;
  }

  public SensorController getSensorController() {
    return sensorUtils;
  }

  public void onPause() {
    synchronized (lock) {
      if (!disposed) {
        // Pausing happens whatever the ignore flag says.
        sensorUtils.onPause();
      }
    }
  }

  public void onResume() {
    synchronized (lock) {
      if (!disposed) {
        // While updates are ignored, resuming leaves the sensors paused, which matches
        // ignoreSensorUpdate(true) pausing them.
        if (!ignoreSensorUpdate) {
          sensorUtils.onResume();
        }
      }
    }
  }

  public void setData(FaceDetectType type, String arData)
      throws KSCameraSDKException.InvalidDataException {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      if (faceDetectInitialized) {
        return;
      }
      // With Camera2VendorConfig.enabled false, nothing is passed and faceDetectInitialized stays
      // false, so a later call can still go through.
      if (Camera2VendorConfig.enabled) {
        nativeSetData(nativeContext, type.getNumber(), arData);
        faceDetectInitialized = true;
      }
    }
  }

  public void setType(FaceDetectType type) {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      nativeSetType(context, nativeContext, type.getNumber());
    }
  }

  public FaceDetectType getType() {
    synchronized (lock) {
      if (disposed) {
        // After dispose this returns a fixed default and does not read native state.
        return FaceDetectType.kYcnnFaceDetect;
      }
      // The protobuf forNumber returns null if native reports a number with no matching constant.
      return FaceDetectType.forNumber(nativeGetType(nativeContext));
    }
  }

  public List<FaceData> detectFacesFromFrame(VideoFrame frame, FaceDetectorName name) {
    synchronized (lock) {
      if (disposed) {
        // Returns an empty list after dispose, so callers never get null.
        return new ArrayList<>();
      }

      // Native returns one serialized FaceData message per face, or null.
      byte[][] outputArray = nativeDetectFacesFromFrame(nativeContext, frame, name.getNumber());

      List<FaceData> faceDataList = new ArrayList<>();
      if (outputArray != null) {
        // The try wraps the whole loop, so one bad entry ends parsing: with three arrays and the
        // second invalid, the list holds only the first face.
        try {
          for (byte[] bytes : outputArray) {
            faceDataList.add(FaceData.parseFrom(bytes));
          }
        } catch (InvalidProtocolBufferException e) {
          e.printStackTrace();
        }
      }
      return faceDataList;
    }
  }

  public void ignoreSensorUpdate(boolean ignore) {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      // Native is told first, then the Java flag and the sensors follow; unlike onResume, passing
      // false here resumes the sensors directly.
      nativeIgnoreSensorUpdate(nativeContext, ignore);
      ignoreSensorUpdate = ignore;
      if (ignore) {
        sensorUtils.onPause();
      } else {
        sensorUtils.onResume();
      }
    }
  }

  public long getNativeContext() {
    synchronized (lock) {
      return nativeContext;
    }
  }

  public long getNativeSensorManager() {
    // Read without the lock; it is 0 after dispose.
    return nativeSensorManager;
  }

  public void dispose() {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      // The flag is set before the handles are freed, and a second call returns early, so
      // nativeDestroy runs at most once.
      disposed = true;
      sensorUtils.release();
      nativeDestroy(nativeContext, nativeSensorManager);
      // Handles are zeroed so later reads through the getters return 0.
      nativeContext = 0;
      nativeSensorManager = 0;
    }
  }

  public boolean isDisposed() {
    return disposed;
  }

  /**
   * Both returned methods target kVideoDetector and read disposed and nativeContext when they are
   * called, not when the listener is built; the config is sent as its serialized bytes.
   */
  public FaceDetectConfigListener getVideoFaceDetector() {
    synchronized (lock) {
      return new FaceDetectConfigListener() {
        @Override
        public void setConfig(FaceDetectConfig config) {
          if (disposed) {
            return;
          }
          nativeSetFaceDetectConfig(
              nativeContext, FaceDetectorName.kVideoDetector.getNumber(), config.toByteArray());
        }

        @Override
        public void setAdaptiveMinFaceSizeEnabled(boolean enabled) {
          if (disposed) {
            return;
          }
          nativeSetEnableAdaptiveMinFaceSize(
              nativeContext, FaceDetectorName.kVideoDetector.getNumber(), enabled);
        }
      };
    }
  }

  /**
   * Passes the mode number to native code; does nothing after dispose.
   */
  public void setTestDetectMode(FaceDetectMode mode) {
    if (disposed) {
      return;
    }
    nativeSetTestDetectMode(nativeContext, mode.getNumber());
  }

  public void setOverrideFaceDetectMode(FaceDetectMode mode) {
    if (disposed) {
      return;
    }
    nativeSetOverrideFaceDetectMode(nativeContext, mode.getNumber());
  }

  public void clearOverrideFaceDetectMode() {
    if (disposed) {
      return;
    }
    nativeClearOverrideFaceDetectMode(nativeContext);
  }

  public void setFirstFrameValid(boolean isFirstFrameValid) {
    if (disposed) {
      return;
    }
    nativeSetFirstFrameValid(nativeContext, isFirstFrameValid);
  }

  public void setBusinessAndABTestParam(Business business, String filterId) {
    if (disposed) {
      return;
    }
    // The business enum number goes in as the long that the native signature takes.
    nativeSetBusinessAndABTestParam(nativeContext, business.getNumber(), filterId);
  }

  public void prepareImageDetector() {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      // Image and video detectors are prepared separately, by detector name.
      nativePrepare(nativeContext, FaceDetectorName.kImageDetector.getNumber());
    }
  }

  public void prepareVideoDetector() {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      nativePrepare(nativeContext, FaceDetectorName.kVideoDetector.getNumber());
    }
  }

  public void setActivityRequestedOrientation(int requestedOrientation) {
    if (disposed) {
      return;
    }
    // Delegates to SensorUtils; does nothing after dispose.
    sensorUtils.setActivityRequestedOrientation(requestedOrientation);
  }

  public Object getLock() {
    return lock;
  }

  // Called from c++
  @SuppressWarnings("unused")
  private void onModelMissingCallback(final int runResult, final String modelFilePath) {
    // Dropped after dispose or when no listener is set.
    if (disposed) {
      return;
    }
    if (modelMissingListener != null) {
      modelMissingListener.onModelMissing(runResult, modelFilePath);
    }
  }

  // Called from c++
  @SuppressWarnings("unused")
  private void onUploadStatsCallback(final String statsData) {
    // Dropped after dispose or when no listener is set.
    if (disposed) {
      return;
    }
    if (uploadStatsListener != null) {
      uploadStatsListener.onUploadStats(statsData);
    }
  }

  /**
   * Returns the context handle stored in nativeContext; each native method below takes the handles
   * kept in the fields.
   */
  private native long nativeInit(long sensorManager, int type, int initType);

  private native long nativeInitSensorManager();

  private native void nativeSetFaceDetectConfig(
      long nativeContext, int faceDetectorName, byte[] config);

  private native byte[] nativeGetFaceDetectConfig(long nativeContext, int faceDetectorName);

  private native void nativeSetFaceDetectEnabled(
      long nativeContext, int faceDetectorName, boolean enabled);

  private native void nativeSetEnableAdaptiveMinFaceSize(
      long nativeContext, int faceDetectorName, boolean enabled);

  private native byte[][] nativeDetectFacesFromFrame(
      long nativeContext, VideoFrame videoFrame, int faceDetectorName);

  private native void nativeSetType(Context context, long nativeContext, int type);

  private native int nativeGetType(long nativeContext);

  private native void nativePrepare(long nativeContext, int name);

  private native void nativeSetTestDetectMode(long nativeContext, int detectMode);

  private native void nativeSetOverrideFaceDetectMode(long nativeContext, int detectMode);

  private native void nativeClearOverrideFaceDetectMode(long nativeContext);

  private native void nativeSetFirstFrameValid(long nativeContext, boolean isFirstFrameValid);

  private native void nativeSetBusinessAndABTestParam(
      long nativeContext, long business, String filterId);

  private native void nativeIgnoreSensorUpdate(long nativeContext, boolean ignore);

  private native void nativeDestroy(long nativeContext, long sensorManager);

  private native void nativeSetData(long nativeContext, int type, String arData);
}
