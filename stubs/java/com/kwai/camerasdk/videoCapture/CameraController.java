// Stand-in for the camera SDK's camera controller contract: what a controller of the device cameras offers, its
// states and callbacks, and the sinks its frames are published to.
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CaptureDeviceType;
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
import com.kwai.camerasdk.view.FrameSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CameraController {

  public enum CameraState {
    IdleState,
    OpeningState,
    PreviewState
  }

  public enum WhiteBalanceMode {
    Auto,
    Incandescent,
    Fluorescent,
    Daylight,
    Cloudy
  }

  public interface StateCallback {
    void onStateChanged(CameraController controller, CameraState newState, CameraState oldState);

    void onError(ErrorCode errorCode, Exception ex);
  }

  public interface FrameDataListener {
    void onFrame(CameraController cameraController, VideoFrame frame);
  }

  public interface PictureCallback {
    void onPictureTaken(Bitmap bitmap);

    void onPictureError(ErrorCode errorCode, Exception ex);
  }

  public interface CameraInitTimeCallback {
    void onCameraInitTime(long openTimeMs, long firstFrameTimeMs);
  }

  public interface CameraPositionChangeCallback {
    void onCameraPositionChanged(boolean isFrontCamera);
  }

  private final List<FrameSink> sinks = new CopyOnWriteArrayList<>();

  public void addSink(FrameSink sink) {
    if (sink != null && !sinks.contains(sink)) {
      sinks.add(sink);
    }
  }

  public void removeSink(FrameSink sink) {
    sinks.remove(sink);
  }

  protected void publishMediaFrame(VideoFrame frame) {
    for (FrameSink sink : sinks) {
      sink.onMediaFrame(frame);
    }
  }

  public abstract CameraState getState();
  public abstract void openSubCamera();
  public abstract void closeSubCamera();
  public abstract void resumePreview();
  public abstract void resumePreview(boolean publishSingleFrame);
  public abstract void stopPreview();
  public abstract void takePicture(PictureCallback callback);
  public abstract void takePicture(PictureCallback callback, boolean hdrToOpen);
  public abstract void beginConfiguration();
  public abstract void commitConfiguration();
  public abstract int getCameraOrientation();
  public abstract void switchCamera(boolean useFrontCamera);
  public abstract void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean ignoreStabilizationSupportingError);
  public abstract DaenerysCaptureStabilizationMode getVideoStabilizationMode();
  public abstract void setAWBMode(WhiteBalanceMode mode);
  public abstract CameraSize getPreviewSize();
  public abstract CameraApiVersion getCameraApiVersion();
  public abstract CameraSize getCameraCaptureSize();
  public abstract CameraSize getPictureSize();
  public abstract CameraSize[] getPreviewSizes();
  public abstract CameraSize[] getRecordingSizes();
  public abstract CameraSize[] getPictureSizes();
  public abstract DaenerysCaptureConfig getConfig();
  public abstract void dispose();
  public abstract boolean isFrontCamera();
  public abstract float getFocalLength();
  public abstract float getHorizontalViewAngle();
  public abstract void setOnCameraInitTimeCallback(CameraInitTimeCallback cameraInitTimeCallback);
  public abstract void updatePreviewResolution(CameraSize size);
  public abstract void updateDaenerysCaptureConfig(DaenerysCaptureConfig config);
  public abstract void setDisableStabilization(boolean disable);
  public abstract boolean setLowLightStrategyEnabled(Activity activity, boolean enabled);
  public abstract void setZeroShutterLagIfSupportEnabled(boolean enabled);
  public abstract void setEnableLowLightBoost(boolean enabled);
  public abstract void updateFps(int minFps, int maxFps);
  public abstract boolean getLowLightBoostEnabled();
  public abstract void updateResolutionCaptureConfig(int resolutionCaptureWidth, int resolutionCaptureHeight, int maxPreviewSize);
  public abstract void fallbackPictureCaptureConfig(TakePictureStats stats);
  public abstract void setEnableHdr(boolean enabled);
  public abstract boolean getEnableHdr();
  public abstract void setCaptureDeviceType(CaptureDeviceType type);
  public abstract CaptureDeviceType getCaptureDeviceType();
  public abstract void setStats(StatsHolder stats);
  public abstract void setFrameMonitor(FrameMonitor monitor);
  public abstract long getNativeCameraController();
  public abstract Camera getCamera();
  public abstract void setPreviewCallback();
  public abstract boolean supportTakePicture();
  public abstract boolean supportLowLightBoost();
  public abstract void markNextFramesToCapture(long targetCaptureTime, int frameCount);
  public abstract AFAEController.AFAEMode getAFAEMode();
  public abstract void setAFAEAutoMode(boolean enabled);
  public abstract void setAFAETapMode();
  public abstract void setAFAEMeteringRegions(Rect[] focusRegions, int[] focusRegionWeight, int inputWidth, int inputHeight, DisplayLayout displayLayout);
  public abstract void setAECompensation(float compensation);
  public abstract float getAECompensation();
  public abstract int getMaxAECompensation();
  public abstract int getMinAECompensation();
  public abstract float getExposureValueStep();
  public abstract boolean setAutoExposureLock(boolean enable);
  public abstract FlashController.FlashMode[] getSupportedFlashModes();
  public abstract void setFlashMode(FlashController.FlashMode flashMode);
  public abstract FlashController.FlashMode getFlashMode();
  public abstract boolean isZoomSupported();
  public abstract float getMaxZoom();
  public abstract float getMinZoom();
  public abstract int getMaxZoomSteps();
  public abstract float getZoom();
  public abstract void setZoom(float zoom);
  public abstract void setZoom(int zoom);
  public abstract void setOnZoomListener(StabilizationController.ZoomListener zoomListener);
  public abstract void reset();
}
