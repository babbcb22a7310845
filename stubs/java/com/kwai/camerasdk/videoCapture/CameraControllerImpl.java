// Stand-in for the camera SDK's controller of one device camera (there is no camera on a JVM): a simulated
// camera that opens (Idle -> Opening -> Preview, reported to the state callback), publishes a preview frame of
// the configured size to its frame listener, switches between the front and the back camera, and takes a
// picture of the capture size. Flash, zoom and exposure keep their settings within simulated limits.
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.StabilizationController;

public class CameraControllerImpl extends CameraController {
  private static final float MAX_ZOOM = 4f;
  private static final int MAX_ZOOM_STEPS = 30;
  private static final int MAX_AE_COMPENSATION = 4;
  private static final float AE_STEP = 0.5f;

  private final Context context;
  private DaenerysCaptureConfig config;
  private final StateCallback stateCallback;
  private final FrameDataListener dataListener;
  private final boolean isSubCamera;
  private boolean frontCamera;
  private CameraState state = CameraState.IdleState;
  private boolean disposed;
  private FlashController.FlashMode flashMode = FlashController.FlashMode.FLASH_MODE_OFF;
  private float zoom = 1f;
  private float aeCompensation;
  private boolean autoExposureLock;
  private AFAEController.AFAEMode afaeMode = AFAEController.AFAEMode.Auto;
  private WhiteBalanceMode whiteBalanceMode = WhiteBalanceMode.Auto;
  private boolean enableHdr;
  private boolean lowLightBoost;
  private CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
  private StabilizationController.ZoomListener zoomListener;
  private CameraInitTimeCallback initTimeCallback;
  private StatsHolder stats;
  private FrameMonitor frameMonitor;
  private CameraSize previewSize;
  private int adaptedCameraFps;

  public CameraControllerImpl(Context context, DaenerysCaptureConfig config, StateCallback stateCallback,
                              FrameDataListener dataListener, Object cameraSessionFactory, boolean isSubCamera,
                              Object extra) {
    this.context = context;
    this.config = config;
    this.stateCallback = stateCallback;
    this.dataListener = dataListener;
    this.isSubCamera = isSubCamera;
    this.frontCamera = config.getUseFrontCamera();
    this.previewSize = sizeOr(config.getResolutionWidth(), config.getResolutionHeight(), 720, 1280);
  }

  private static CameraSize sizeOr(int width, int height, int defaultWidth, int defaultHeight) {
    return width > 0 && height > 0 ? new CameraSize(width, height) : new CameraSize(defaultWidth, defaultHeight);
  }

  private void moveTo(CameraState newState) {
    CameraState oldState = state;
    if (oldState == newState) {
      return;
    }
    state = newState;
    if (stateCallback != null) {
      stateCallback.onStateChanged(this, newState, oldState);
    }
  }

  private void open() {
    long start = SystemClock.elapsedRealtime();
    moveTo(CameraState.OpeningState);
    moveTo(CameraState.PreviewState);
    publishPreviewFrame();
    if (initTimeCallback != null) {
      long now = SystemClock.elapsedRealtime();
      initTimeCallback.onCameraInitTime(now - start, now - start);
    }
  }

  private void publishPreviewFrame() {
    if (dataListener == null) {
      return;
    }
    VideoFrame frame = VideoFrame.fromBitmap(picture(previewSize), SystemClock.elapsedRealtime());
    frame.attributes.setFromFrontCamera(frontCamera);
    dataListener.onFrame(this, frame);
  }

  private Bitmap picture(CameraSize size) {
    Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(frontCamera ? Color.DKGRAY : Color.GRAY);
    return bitmap;
  }

  @Override public CameraState getState() { return state; }
  @Override public void openSubCamera() { }
  @Override public void closeSubCamera() { }

  @Override
  public void resumePreview() {
    if (disposed || state == CameraState.PreviewState) {
      return;
    }
    open();
  }

  @Override
  public void resumePreview(boolean publishSingleFrame) {
    resumePreview();
  }

  @Override
  public void stopPreview() {
    if (!disposed) {
      moveTo(CameraState.IdleState);
    }
  }

  @Override
  public void takePicture(PictureCallback callback) {
    takePicture(callback, false);
  }

  @Override
  public void takePicture(PictureCallback callback, boolean hdrToOpen) {
    if (callback == null) {
      return;
    }
    if (disposed || state != CameraState.PreviewState) {
      callback.onPictureError(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR,
          new IllegalStateException("camera is not previewing"));
      return;
    }
    callback.onPictureTaken(picture(getPictureSize()));
  }

  @Override public void beginConfiguration() { }
  @Override public void commitConfiguration() { }

  @Override
  public int getCameraOrientation() {
    return frontCamera ? 270 : 90;
  }

  @Override
  public void switchCamera(boolean useFrontCamera) {
    if (disposed || frontCamera == useFrontCamera) {
      return;
    }
    frontCamera = useFrontCamera;
    if (frontCamera) {
      flashMode = FlashController.FlashMode.FLASH_MODE_OFF;
    }
    zoom = 1f;
    if (state == CameraState.PreviewState) {
      moveTo(CameraState.IdleState);
      open();
    }
  }

  @Override public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean ignoreStabilizationSupportingError) { }
  @Override public DaenerysCaptureStabilizationMode getVideoStabilizationMode() { return DaenerysCaptureStabilizationMode.kStabilizationModeOff; }
  @Override public void setAWBMode(WhiteBalanceMode mode) { whiteBalanceMode = mode; }
  @Override public CameraSize getPreviewSize() { return previewSize; }
  @Override public CameraApiVersion getCameraApiVersion() { return CameraApiVersion.kAndroidCamera2; }

  @Override
  public CameraSize getCameraCaptureSize() {
    return sizeOr(config.getResolutionCaptureWidth(), config.getResolutionCaptureHeight(),
        previewSize.getWidth(), previewSize.getHeight());
  }

  @Override public CameraSize getPictureSize() { return getCameraCaptureSize(); }
  @Override public CameraSize[] getPreviewSizes() { return new CameraSize[]{previewSize}; }
  @Override public CameraSize[] getRecordingSizes() { return new CameraSize[]{previewSize}; }
  @Override public CameraSize[] getPictureSizes() { return new CameraSize[]{getPictureSize()}; }
  @Override public DaenerysCaptureConfig getConfig() { return config; }

  @Override
  public void dispose() {
    if (!disposed) {
      moveTo(CameraState.IdleState);
      disposed = true;
    }
  }

  @Override public boolean isFrontCamera() { return frontCamera; }
  @Override public float getFocalLength() { return 4f; }
  @Override public float getHorizontalViewAngle() { return frontCamera ? 70f : 65f; }
  @Override public void setOnCameraInitTimeCallback(CameraInitTimeCallback cameraInitTimeCallback) { initTimeCallback = cameraInitTimeCallback; }
  @Override public void updatePreviewResolution(CameraSize size) { if (size != null) previewSize = size; }
  @Override public void updateDaenerysCaptureConfig(DaenerysCaptureConfig config) { if (config != null) this.config = config; }
  @Override public void setDisableStabilization(boolean disable) { }
  @Override public boolean setLowLightStrategyEnabled(Activity activity, boolean enabled) { return false; }
  @Override public void setZeroShutterLagIfSupportEnabled(boolean enabled) { }
  @Override public void setEnableLowLightBoost(boolean enabled) { lowLightBoost = enabled; }
  @Override public void updateFps(int minFps, int maxFps) { }
  @Override public boolean getLowLightBoostEnabled() { return lowLightBoost; }
  @Override public void updateResolutionCaptureConfig(int resolutionCaptureWidth, int resolutionCaptureHeight, int maxPreviewSize) {
    config = DaenerysCaptureConfig.newBuilder(config).setResolutionCaptureWidth(resolutionCaptureWidth)
        .setResolutionCaptureHeight(resolutionCaptureHeight).build();
  }
  @Override public void fallbackPictureCaptureConfig(TakePictureStats stats) { }
  @Override public void setEnableHdr(boolean enabled) { enableHdr = enabled; }
  @Override public boolean getEnableHdr() { return enableHdr; }
  @Override public void setCaptureDeviceType(CaptureDeviceType type) { captureDeviceType = type; }
  @Override public CaptureDeviceType getCaptureDeviceType() { return captureDeviceType; }
  @Override public void setStats(StatsHolder stats) { this.stats = stats; }
  @Override public void setFrameMonitor(FrameMonitor monitor) { frameMonitor = monitor; }
  @Override public long getNativeCameraController() { return 0; }
  @Override public Camera getCamera() { return null; }
  @Override public void setPreviewCallback() { }
  @Override public boolean supportTakePicture() { return true; }
  @Override public boolean supportLowLightBoost() { return false; }
  @Override public void markNextFramesToCapture(long targetCaptureTime, int frameCount) { }
  @Override public AFAEController.AFAEMode getAFAEMode() { return afaeMode; }
  @Override public void setAFAEAutoMode(boolean enabled) { afaeMode = AFAEController.AFAEMode.Auto; }
  @Override public void setAFAETapMode() { afaeMode = AFAEController.AFAEMode.Tap; }
  @Override public void setAFAEMeteringRegions(Rect[] focusRegions, int[] focusRegionWeight, int inputWidth, int inputHeight, DisplayLayout displayLayout) { afaeMode = AFAEController.AFAEMode.Tap; }

  @Override
  public void setAECompensation(float compensation) {
    aeCompensation = Math.max(getMinAECompensation(), Math.min(getMaxAECompensation(), compensation));
  }

  @Override public float getAECompensation() { return aeCompensation; }
  @Override public int getMaxAECompensation() { return MAX_AE_COMPENSATION; }
  @Override public int getMinAECompensation() { return -MAX_AE_COMPENSATION; }
  @Override public float getExposureValueStep() { return AE_STEP; }
  @Override public boolean setAutoExposureLock(boolean enable) { autoExposureLock = enable; return true; }

  @Override
  public FlashController.FlashMode[] getSupportedFlashModes() {
    if (frontCamera) {
      return new FlashController.FlashMode[]{FlashController.FlashMode.FLASH_MODE_OFF};
    }
    return FlashController.FlashMode.values();
  }

  @Override
  public void setFlashMode(FlashController.FlashMode mode) {
    for (FlashController.FlashMode supported : getSupportedFlashModes()) {
      if (supported == mode) {
        flashMode = mode;
      }
    }
  }

  @Override public FlashController.FlashMode getFlashMode() { return flashMode; }
  @Override public boolean isZoomSupported() { return true; }
  @Override public float getMaxZoom() { return MAX_ZOOM; }
  @Override public float getMinZoom() { return 1f; }
  @Override public int getMaxZoomSteps() { return MAX_ZOOM_STEPS; }
  @Override public float getZoom() { return zoom; }

  @Override
  public void setZoom(float zoom) {
    this.zoom = Math.max(getMinZoom(), Math.min(getMaxZoom(), zoom));
    if (zoomListener != null) {
      zoomListener.onZoom(this.zoom, getMaxZoom());
    }
  }

  @Override
  public void setZoom(int zoomStep) {
    setZoom(getMinZoom() + (getMaxZoom() - getMinZoom()) * zoomStep / MAX_ZOOM_STEPS);
  }

  @Override public void setOnZoomListener(StabilizationController.ZoomListener zoomListener) { this.zoomListener = zoomListener; }

  @Override
  public void reset() {
    zoom = 1f;
    aeCompensation = 0f;
    flashMode = FlashController.FlashMode.FLASH_MODE_OFF;
    afaeMode = AFAEController.AFAEMode.Auto;
  }

  // The capture-stats side, as the multi-camera controller forwards it.
  public boolean onStartRecordingVideo() { return true; }
  public void onStopRecordingVideo() { }
  public boolean onStartCapturePreview() { return true; }
  public void onStopCapturePreview() { }
  public void updateCaptureImageStats(CaptureImageStats stats) { }
  public void setAdaptedCameraFps(int adaptedCameraFps) { this.adaptedCameraFps = adaptedCameraFps; }
  public void setAECompensationFromNative(float compensation) { setAECompensation(compensation); }
}
