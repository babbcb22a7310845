/*
 * Two static factories return fresh builders preset with defaults: one for the pipeline config
 * passed to Daenerys and one for capture. Callers can change any field before calling build.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.models.AdaptiveResolution;
import com.kwai.camerasdk.models.AudioCodecType;
import com.kwai.camerasdk.models.AudioProfile;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureEdgeMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.GLSyncTestResult;

public class DaenerysConfigBuilder {

  private final static float MIN_FACE_SIZE_RATIO = 0.277f;
  /**
   * Private, so the class is used only through its static methods.
   */
  private DaenerysConfigBuilder() {

  }

  /**
   * Several defaults steer Daenerys directly. Kgpu false makes the constructor create an EglBase.
   * Single-thread render false makes dispose post native teardown to its handler. The
   * frame-monitor flag is passed to FrameMonitor, and the color-space flag is copied into the
   * static MediaCodecEncoder field. Audio defaults give raw PCM of 44100 × 1 channel × 2 bytes =
   * 88,200 bytes per second, encoded at 192 kbps. Face minimum size 199 is the value
   * applyFaceDetectConfig converts to float.
   */
  public static DaenerysConfig.Builder defaultBuilder() {
    return DaenerysConfig.newBuilder().setUseHardwareEncoder(true)
        .setMinAdaptiveResolution(AdaptiveResolution.k360P).setTargetFps(30)
        .setHardwareEncoderRecordingTargetFps(30).setSoftwareEncoderRecordingTargetFps(20)
        .setVideoBitrateKbps(10000).setAudioSampleRate(44100)
        .setAudioChannelCount(1).setAudioBytesPerSample(2).setAudioBitrateKbps(192)
        .setAudioProfile(AudioProfile.kAacLow)
        .setAudioCodec(AudioCodecType.kFdkAac).setAudioCutoff(20000).setLockResolutionWhileRecording(true)
        .setFaceDetectorMinFaceSize(199)
        .setGlsyncTestResult(GLSyncTestResult.kGLSyncNotTested)
        .setEnableBlackImageChecker(false)
        .setEnableFrameAdapter(true)
        .setPrepareMediaRecorder(false)
        .setEnableSingleThreadRenderThread(false)
        .setHardwareEncoderAlignSize(16)
        .setSyncRenderThread(false)
        .setEnableRenderThread2(false)
        .setDisableMediaRecorder(false)
        .setEnableDelayEncodeFrame(true)
        .setEnableEncoderFallback(false)
        .setEnableEncodeH265(false)
        .setEnableFrameMonitor(false)
        .setSubPipelineCount(0) // 设置子管线个数
        .setSharePipelineCpuThread(false)
        .setSharePipelineGpuThread(false)
        .setEnableKgpu(false)
        .setEnableHardwareEncoderColorSpaceSetting(false);
  }

  /**
   * Capture width, capture height and minimum fps start at 0. Preview is 720x1280 with preview
   * size bounded between 360 and 1280. The audio sample settings match defaultBuilder: 44100 Hz,
   * one channel, 2 bytes per sample.
   */
  public static DaenerysCaptureConfig.ConfigBuilder defaultCaptureConfigBuilder() {
    return DaenerysCaptureConfig.newBuilder()
        .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
        .setEnableHdr(false)
        .setTargetFps(30)
        .setTargetMinFps(0)
        .setUseFrontCamera(true)
        .setResolutionCaptureWidth(0)
        .setResolutionCaptureHeight(0)
        .setResolutionWidth(720)
        .setResolutionHeight(1280)
        .setResolutionMaxPreviewSize(1280)
        .setResolutionMinPreviewSize(360)
        .setSampleRate(44100)
        .setChannelCount(1)
        .setBytesPerSample(2) // 16bits
        .setEnableFaceDetectAutoExposure(true)
        .setEnableRecordingHintForFrontCamera(false) // 录制前置相机模式 hint
        .setEnableRecordingHintForBackCamera(false) // 录制后置相机模式 hint
        .setEnableCaptureImageUseZeroShutterLagIfSupport(false)
        .setDisableSetAdaptedCameraFps(false)
        .setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
        .setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
        .setCameraStreamTypeForBackCamera(CameraStreamType.kCameraPreviewStream)
        .setCameraStreamTypeForFrontCamera(CameraStreamType.kCameraPreviewStream)
        .setEnableTimeStampCorrect(true)
        .setEdgeMode(DaenerysCaptureEdgeMode.kEdgeModeDefault)
        .setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(false)
        // system原图采集时间
        .setMaxSystemTakePictureTimeMs(5 * 1000)
        .setSystemTakePictureFallbackThresholdTimeMs(2 * 1000)
        .setForbidSystemTakePicture(false)
        .setBackCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
        .setFrontCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
        .setDisableStabilization(false)
        .setMirrorFrontCamera(true)
        .setCameraOutputDataType(CameraOutputDataType.kCameraOutputDataTypeYuv)
        .setEnableSystemTakePicture(true)
        ;
  }
}
