/*
 * Runs a camera preview through the VCameraManager mode library. The constructor stops any
 * previous session, initializes the manager, starts a "VivoCallback" handler thread, picks a mode
 * (preferring "Video") for the configured facing and device type, reserves it through
 * CameraModeHelper and asks the manager to create it. Each ImageReader image is timestamped,
 * checked for increasing pts, converted to a CPU frame buffer, tagged with rotation, mirror, field
 * of view, crop and capture or bracket flags, then passed to the frame callback. Resolution, frame
 * rate, device type and picture size changes go through ResolutionSelector or the mode's repeating
 * parameters, and a changed size or device type triggers a full stop and reopen. The constructor,
 * stop, stopInternal and openCamera must run on the looper thread of the Handler built in the
 * constructor, because checkThread enforces it.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.BracketImageContext;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.MetaData;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.ImageConverter;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraMode;
import com.kwai.camerasdk.videoCapture.cameras.CameraRotationUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.StabilizationController;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VCameraMode;
import com.vivo.vcamera.mode.manager.VModeInfo;
import com.vivo.vcamera.mode.manager.VRepeatingParameter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VivoCameraSession implements CameraSession {
    private static final String TAG = "CameraVivoSession";

    /**
     * A VivoZoomController, returned to callers by getStabilizationController.
     */
    private final VivoZoomController focusController;
    private final VivoFlashController flashController;
    protected VCameraMode mode;
    private final VivoAFAEController afAeController;
    /**
     * Keeps the picture size, crop size and scale ratio chosen in applyResolution, and handles
     * takePicture first; every picture-size getter reads from it.
     */
    private final PreviewConfig exposureController;
    protected final CameraConfig cameraConfig;
    private final CameraSession.SessionListener sessionListener;
    protected final CameraSession.FrameCallback frameCallback;
    protected final Handler handler;
    protected final Context context;
    /**
     * Exists only while stopCaptureSession waits for the mode to close; it is null before and
     * after that wait.
     */
    private CountDownLatch closeLatch;
    private ImageConverter imageConverter = new ImageConverter();
    protected VModeInfo modeInfo;
    protected CameraMode sessionConfig;
    protected CameraSize previewSize;
    protected CameraSize previewCropSize;
    /**
     * Stays 1 until applyResolution copies the selector's ratio.
     */
    protected float previewScaleRatio = 1.f;
    private ImageReader imageReader;
    /**
     * Runs on the "VivoCallback" thread and is handed to createMode; it stays null when
     * VCameraManager.init fails, and stop then skips quitting its looper.
     */
    private Handler callbackHandler;

    /**
     * Uptime set by openCamera; a nonzero value means no frame has arrived since the camera was
     * opened, and the image listener reports the first-frame latency and then zeroes it.
     */
    private long requestTimeMs = 0;
    private float horizontalViewAngle = 0;
    private float focalLength = 0;
    /**
     * Becomes false for the rest of the session once the first frame's sensor timestamp is more
     * than one second away from elapsed realtime; after that, pts comes from System.nanoTime at
     * arrival.
     */
    private boolean sensorTimestampValid = true;
    /**
     * Added to sensor timestamps to move them from the elapsed-realtime clock onto the
     * System.nanoTime clock.
     */
    private long sensorTimeOffsetNs = 0;

    /**
     * Pts of the last delivered frame; any frame whose pts is not strictly greater is dropped.
     */
    private long lastPtsNs = 0;

    private boolean useCachedMode = false;
    private int frameCounter = 0;
    /**
     * Next bracket index to assign, reset to 0 by requestFrameCapture.
     */
    private int bracketIndex;
    private int bracketCount = 0;
    /**
     * Null when no timed capture or bracket is pending.
     */
    Deadline pendingBracket;
    private DaenerysCaptureStabilizationType stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    private CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;

    /**
     * Candidate AE target fps ranges; when the list is empty, setFpsRange and setFpsRangeFallback
     * return false and getMaxPreviewFps returns 0.
     */
    private ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();

    /**
     * Weak, so this session does not keep the monitor alive; it starts empty, so get() returns
     * null until setFrameMonitor is called.
     */
    private WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);

    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader imageReader) {
            // Arrival time on the nanoTime clock, kept as pts only when sensor timestamps are
            // invalid.
            long ptsNs = System.nanoTime();
            // Without a frame callback no image is acquired.
            if (frameCallback != null) {
                final Image image = imageReader.acquireNextImage();
                if (image == null) {
                    return;
                }
                // Captured before requestTimeMs is zeroed, so only the first frame after
                // openCamera is flagged.
                boolean isFirstFrame = requestTimeMs != 0;
                if (requestTimeMs != 0) {
                    // The sensor clock is checked once, on the first frame: for example, a sensor
                    // stamp at 5.00 s with realtime at 5.03 s gives 30 ms and passes, while a 2 s
                    // gap reports CAMERA_2_SENSOR_TIME_STAMP_ERROR with the gap in milliseconds.
                    if (sensorTimestampValid) {
                        long currentNs = SystemClock.elapsedRealtimeNanos();
                        long nowMs = SystemClock.elapsedRealtimeNanos();
                        long imgMs = image.getTimestamp();
                        long timeDiffMillis = Math.abs(TimeUnit.NANOSECONDS.toMillis(nowMs - imgMs));
                        if (timeDiffMillis > 1000) {
                            sensorTimestampValid = false;
                            frameCallback.onError(ErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR, (int) TimeUnit.NANOSECONDS.toMillis(currentNs - image.getTimestamp()));
                            Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + TimeUnit.NANOSECONDS.toMillis(currentNs - image.getTimestamp()));
                        } else {
                            // Example: nanoTime 100 s and elapsed realtime 40 s give a 60 s
                            // offset, so a later sensor stamp of 40.01 s becomes pts 100.01 s.
                            sensorTimeOffsetNs = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                        }
                    }

                    sessionListener.onFirstFrameArrived(requestTimeMs, SystemClock.uptimeMillis());
                    requestTimeMs = 0;
                }
                if (sensorTimestampValid) {
                    ptsNs = image.getTimestamp() + sensorTimeOffsetNs;
                }

                // A repeated or backwards pts is reported with the gap in nanoseconds cast to int,
                // and the image is closed here because it will not be passed on.
                if (lastPtsNs >= ptsNs) {
                    Log.e(TAG, "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + ptsNs + ")");
                    frameCallback.onError(ErrorCode.CAMERA_2_PTS_ERROR, (int) (lastPtsNs - ptsNs));
                    image.close();
                    return;
                }
                lastPtsNs = ptsNs;

                FrameMonitor monitor = frameMonitorRef.get();
                if (monitor != null) {
                    monitor.onFrameProcessed(FrameProcessThread.kCameraFrameProcessThread, TimeUnit.NANOSECONDS.toMillis(ptsNs));
                }

                FrameBuffer buffer;
                try {
                    // If conversion fails, the session is stopped; checkThread throws
                    // IllegalStateException unless this callback runs on the session's looper
                    // thread, because stop requires that thread.
                    buffer = imageConverter.convert(image, previewSize);
                } catch (Exception e) {
                    checkThread();
                    Log.e(TAG, "Camera read error = " + e.getMessage());
                    stop();
                    sessionListener.onFailure(CameraSession.FailureType.ERROR, ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED, new Exception("" + ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED));
                    return;
                }

                // The converter's width can differ from previewSize's width; the difference is
                // later passed to applyPreviewCrop, while the frame's other height argument comes
                // from previewSize.
                int height = imageConverter.getHeight();
                int width = imageConverter.getWidth();
                VideoFrame videoFrame = VideoFrame.fromCpuFrame(buffer, width, previewSize.getHeight(), height, TimeUnit.NANOSECONDS.toMillis(ptsNs))
                        .withTransform(Transform.newBuilder()
                                .setRotation(computeSensorRotation())
                                .setMirror(cameraConfig.isFrontCamera)
                                .build());
                videoFrame.attributes.setMetaData(metaDataBuilder.build());

                videoFrame.attributes.setFov(getHorizontalViewAngle());

                // Once the current time reaches deadlineMs, a count of 0 marks this single frame
                // as captured and clears the request; otherwise the next bracketCount frames get
                // indices 0 to count-1. For a count of 3, frames get indices 0, 1 and 2, and the
                // fourth frame clears the request without being marked.
                if (pendingBracket != null) {
                    boolean enoughTimeElapsed = TimeUtils.currentTimeMs() - pendingBracket.deadlineMs >= 0L;
                    if (enoughTimeElapsed) {
                        if (bracketCount == 0) {
                            // 定时拍照
                            videoFrame.attributes.setIsCaptured(true);
                            pendingBracket = null;
                        } else if (bracketIndex < bracketCount) {
                            BracketImageContext.BracketImageContextBuilder builder = BracketImageContext.newBuilder();
                            builder.setIndex(bracketIndex++);
                            builder.setCount(bracketCount);
                            videoFrame.attributes.setBracketImageContext(builder.build());
                            videoFrame.attributes.setIsCaptured(true);
                        } else {
                            pendingBracket = null;
                        }
                    }
                }

                // Crops using the selected scale ratio and crop size plus the converter's extra
                // row width.
                CameraRotationUtils.applyPreviewCrop(videoFrame, previewScaleRatio, previewCropSize, width - previewSize.getWidth());
                videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
                videoFrame.attributes.setFromFrontCamera(cameraConfig.isFrontCamera);
                videoFrame.attributes.setIsFirstFrame(isFirstFrame);
                videoFrame.attributes.setVideoFrameSource(VideoFrameSource.kFrameSourcePreview);
                // Dropped frames return before this point, so they use no frame number.
                videoFrame.attributes.setFrameNumber(frameCounter++);
                frameCallback.onFrameCaptured(VivoCameraSession.this, videoFrame);
            }
        }
    };

    private boolean running = true;
    protected MetaData.Builder metaDataBuilder = MetaData.newBuilder();

    /**
     * handler = new Handler() binds to the calling thread's looper, so this constructor must run
     * on a looper thread. The controllers receive this session before the previous session is
     * stopped. If VCameraManager.init throws, the constructor reports CAMERA_VIVO_ERROR and
     * returns with callbackHandler and modeInfo still null.
     */
    public VivoCameraSession(
            VivoCameraSession sessionToCopy,
            Context context,
            CameraSession.SessionListener sessionListener,
            CameraSession.FrameCallback frameCallback,
            CameraMode sessionConfig,
            CameraConfig cameraConfig) {
        this.context = context;
        this.sessionListener = sessionListener;
        this.frameCallback = frameCallback;
        this.sessionConfig = sessionConfig;
        this.cameraConfig = cameraConfig;
        this.handler = new Handler();

        useCachedMode = cameraConfig.useCachedMode;

        focusController = new VivoZoomController(this);
        flashController = new VivoFlashController(this);
        afAeController = new VivoAFAEController(this);
        exposureController = new PreviewConfig(this);

        // The old session is stopped before init and before the new mode is opened, so its mode is
        // closed and its CameraModeHelper reservation released first; its own stop checks that
        // this runs on the old session's looper thread.
        if (sessionToCopy != null) {
            sessionToCopy.stop();
        }

        try {
            VCameraManager.init(context);
        } catch (Exception err) {
            Log.e(TAG, "VCameraManager init failed: " + err);
            sessionListener.onFailure(CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_VIVO_ERROR, err);
            return;
        }
        HandlerThread thread = new HandlerThread("VivoCallback");
        thread.start();
        callbackHandler = new Handler(thread.getLooper());

        // Must come before openCamera, which fails when modeInfo is null.
        openModeInfo(this.cameraConfig.isFrontCamera);
        openCamera();
    }

    /**
     * Clears modeInfo first so that a failed lookup leaves null for openCamera to report. It uses
     * "Video" when the facing supports it, otherwise the first supported mode, and asks for the
     * "Master" camera for the built-in wide-angle type or "Wide" for any other type.
     */
    private void openModeInfo(boolean isFrontCam) {
        modeInfo = null;
        VCameraManager.CameraFacing facing = isFrontCam ? VCameraManager.CameraFacing.FACING_FRONT :
                VCameraManager.CameraFacing.FACING_BACK;
        String[] modes = VCameraManager.getSupportedModes(facing);
        if(modes == null || modes.length == 0) {
            Log.e(TAG, "Support Modes empty!");
            return;
        }
        List<String> resModes = Arrays.asList(modes);
        String modeName = "Video";
        if (!resModes.contains("Video")) {
            modeName = resModes.get(0);
        }
        String cameraType = captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera ?
                "Master" : "Wide";
        modeInfo = VCameraManager.getModeInfo(facing, modeName, cameraType);
        Log.i(TAG, "ModeInfo: " + modeInfo + ", facing:" + facing +
                " modeName: " + modeName + " cameraType: " + cameraType);
    }

    private void openCamera() {
        checkThread();
        Log.i(TAG, "Opening camera");

        if(modeInfo == null) {
            sessionListener.onFailure(CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_VIVO_ERROR, new Exception("ModeInfo is null"));
            return;
        }
        // Set before the mode is created; the image listener later uses it to report first-frame
        // latency and to flag the first frame.
        requestTimeMs = SystemClock.uptimeMillis();
        sessionListener.onCameraOpening(requestTimeMs);

        // The reservation is released in stopCaptureSession; if it fails, no mode is created and a
        // camera-in-use error is reported.
        if(!CameraModeHelper.tryAcquire(modeInfo)) {
            sessionListener.onFailure(CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_VIVO_CAMERA_USE_ERROR, new Exception("Camera is using"));
            Log.e(TAG, "Camera is using");
            return ;
        }
        VCameraManager.getInstance().createMode(modeInfo,
                new ModeListener(), callbackHandler);
    }

    /**
     * Both stabilization setters end here, and the type is set to none regardless of the requested
     * mode.
     */
    private void setupStabilization() {
        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        Log.i(TAG, "Set up session stabilization: " + stabilizationType);
    }

    @Override
    public boolean setFrameRate(int minFps, int maxFps) {
        cameraConfig.minFps = minFps;
        cameraConfig.maxFps = maxFps;
        return adjustFrameRate(minFps, maxFps);
    }

    @Override
    public boolean adjustFrameRate(int minFps, int maxFps) {
        int max = maxFps;

        max = Math.min(max, cameraConfig.maxFps);
        int min = Math.max(minFps, cameraConfig.minFps);
        setFpsRange(min, max);
        return true;
    }

    /**
     * A rejected order returns false, and a non-positive minimum goes to the fallback. Otherwise
     * the first supported range that covers both ends selects the request, and the requested range
     * itself is submitted, not the supported one: a supported [15,30] and a request of [20,30]
     * submit [20,30].
     */
    private boolean setFpsRange(int minFps, int maxFps) {
        if (minFps > maxFps) {
            Log.e(TAG, "setRangeFpsSupportCustomRange error" +
                    " : minFps = " + minFps + " maxFps = " + maxFps);
            return false;
        }

        if (minFps <= 0) {
            return setFpsRangeFallback(maxFps);
        }

        Range<Integer> range = null;
        for (Range<Integer> fps : fpsRanges) {
            if (fps.getUpper() >= maxFps &&
                    minFps >= fps.getLower()) {
                range = new Range<>(minFps, maxFps);
                break;
            }
        }

        if (range != null) {
            Log.d(TAG, "setPreviewFpsRange : " + range.getLower() + " ~ " + range.getUpper());
            VRepeatingParameter parameter = mode.getRepeatingParameter();
            parameter.setRepeatingParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
            parameter.submit();
        } else {
            return setFpsRangeFallback(maxFps);
        }

        return true;
    }

    /**
     * Among ranges that contain maxFps, it takes the one with the lowest lower bound and submits
     * that lower bound with maxFps. With [15,30], [30,30] and [24,60] and a maxFps of 30, it
     * submits [15,30]. It returns false when no range contains maxFps.
     */
    private boolean setFpsRangeFallback(int maxFps) {
        Range<Integer> range = null;
        for (Range<Integer> fps: fpsRanges) {
            if (fps.getUpper() >= maxFps && maxFps >= fps.getLower()) {
                if (range == null || fps.getLower() < range.getLower()) {
                    range = fps;
                }
            }
        }
        if (range != null) {
            range = new Range<>(range.getLower(), maxFps);
            Log.d(TAG, "setPreviewFpsRange : " + range.getLower() + " ~ " + range.getUpper());
            VRepeatingParameter parameter = mode.getRepeatingParameter();
            parameter.setRepeatingParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
            parameter.submit();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Whether the sensor is rotated comes from its orientation; both size lists are empty when
     * modeInfo is null.
     */
    private void initResolution() {
        boolean rotate = CameraRotationUtils.needRotate(getCameraOrientation());
        CameraSize[] previewResolutions = getPreviewSizes();
        CameraSize[] pictureResolutions = getPictureSizes();
        ResolutionSelector selector = new ResolutionSelector(sessionConfig, rotate, previewResolutions, pictureResolutions);
        applyResolution(selector);
    }

    /**
     * The preview results stay in this session and the picture results go to exposureController;
     * the log lines read sessionConfig.requestPreviewSize and the chosen sizes, so these must be
     * non-null here.
     */
    private void applyResolution(ResolutionSelector selector) {
        previewSize = selector.getPreviewSize();
        previewCropSize = selector.getPreviewCropSize();
        previewScaleRatio = selector.getPreviewScaleRatio();

        exposureController.setPictureResolution(selector.getPictureSize(), selector.getPictureCropSize(), selector.getPictureScaleRatio());

        Log.i(TAG, "initResolution resolutionRequest previewSize = " + sessionConfig.requestPreviewSize.getWidth() + "x" + sessionConfig.requestPreviewSize.getHeight()
                + " MaxPreviewSize = " + sessionConfig.requestMaxPreviewSize + " CanCrop = " + sessionConfig.canCrop);
        if (sessionConfig.requestChangePreviewSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = " + sessionConfig.requestChangePreviewSize.getWidth() + "x" + sessionConfig.requestChangePreviewSize.getHeight());
        }
        Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        Log.i(TAG, "initResolution pictureSize = " + exposureController.getPictureSize().getWidth() + "x" + exposureController.getPictureSize().getHeight());
        Log.i(TAG, "initResolution pictureCropSize = " + exposureController.getPictureCropSize().getWidth() + "x" + exposureController.getPictureCropSize().getHeight());
        Log.i(TAG, "initResolution pictureScaleRatio = " + exposureController.getPictureScaleRatio());
    }

    @Override
    public void stop() {
        checkThread();
        Log.i(TAG, "Stop");
        running = false;
        stopInternal();
        if (callbackHandler == null) {
            return;
        }
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                callbackHandler.getLooper().quit();
            }
        });
    }

    // stopInternal should be used to do internal stop
    private void stopInternal() {
        checkThread();
        Log.i(TAG, "Stop internal");
        stopCaptureSession();
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        horizontalViewAngle = 0;
        focalLength = 0;
    }

    /**
     * Closes the mode, then waits on a new latch for at most 3 seconds while modeClosed is false;
     * a timeout returns normally, and the wait blocks the calling looper thread. The reservation
     * release and the AF/AE reset run even when closing threw.
     */
    private void stopCaptureSession() {
        Log.i(TAG, "stop capture session");
        try {
            if(modeInfo != null) {
                Log.i(TAG, "ModeInfo: " + modeInfo);
            }
            if (mode != null) {
                mode.close();
            }
            if(!modeClosed) {
                try {
                    long start = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
                    closeLatch = new CountDownLatch(1);
                    closeLatch.await(3, TimeUnit.SECONDS);
                    closeLatch = null;
                    long end = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
                    Log.d(TAG, "Camera mode close cost: " + (end - start) + "ms");
                } catch (Exception e) {
                    Log.e(TAG, "Wait close error: " + e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "close camera mode error: " + e);
        }
        Log.i(TAG, "stop capture session done");
        CameraModeHelper.release(modeInfo);
        if(afAeController != null) {
            afAeController.reset();
        }
    }

    /**
     * Returns 0 when there are no characteristics, which callers treat as an unrotated sensor.
     */
    @Override
    public int getCameraOrientation() {
        if(modeInfo == null || modeInfo.getCameraCharacteristics() == null) {
            return 0;
        }
        return modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    /**
     * Lists YUV_420_888 output sizes; the array is empty when there is no modeInfo or no stream
     * configuration map.
     */
    @Override
    public CameraSize[] getPreviewSizes() {
        if(modeInfo != null) {
            StreamConfigurationMap map = modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if(map == null) {
                return new CameraSize[0];
            }
            return CameraSize.fromSizes(map.getOutputSizes(ImageFormat.YUV_420_888));
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new CameraSize[0];
        }
    }

    @Override
    public CameraSize[] getPictureSizes() {
        if(modeInfo != null) {
            StreamConfigurationMap map = modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if(map == null) {
                return new CameraSize[0];
            }
            // Picture sizes are the JPEG output sizes.
            return CameraSize.fromSizes(map.getOutputSizes(ImageFormat.JPEG));
        } else {
            Log.e(TAG, "getPictureSizes in wrong state");
            return new CameraSize[0];
        }
    }

    @Override
    public CameraSize[] getRecordingSizes() {
        if(modeInfo != null) {
            // Same YUV_420_888 list as getPreviewSizes, read without the null-map check.
            return CameraSize.fromSizes(modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.YUV_420_888));
        } else {
            Log.e(TAG, "getRecordingSizes in wrong state");
            return new CameraSize[0];
        }
    }

    /**
     * For a 90° or 270° sensor, it swaps the width and height of the preview size and crop size
     * (for example 1920x1080 becomes 1080x1920) before building the display matrix over the full
     * AF/AE region.
     */
    public Matrix getPreviewMatrix(CameraSize inputSize, DisplayLayout displayLayout) {
        int sensorOrientation = getCameraOrientation();
        CameraSize inputCroppedSize = previewSize;
        CameraSize outputCroppedSize = previewCropSize;
        if (sensorOrientation % 180 != 0) {
            inputCroppedSize = new CameraSize(previewSize.getHeight(), previewSize.getWidth());
            outputCroppedSize = new CameraSize(previewCropSize.getHeight(), previewCropSize.getWidth());
        }
        return CameraMatrixUtils.getDisplayMatrix(false, CameraRotationUtils.getDisplayRotation(context), 0,
                inputSize, inputCroppedSize, outputCroppedSize,
                displayLayout, CameraMatrixUtils.convertRegion(VivoAFAEController.getFullRegion()));
    }

    /**
     * Uses the same swap as getPreviewMatrix, without the crop size.
     */
    public CameraSize getRotatedPreviewSize() {
        int sensorOrientation = getCameraOrientation();
        CameraSize inputCroppedSize = previewSize;
        if (sensorOrientation % 180 != 0) {
            inputCroppedSize = new CameraSize(previewSize.getHeight(), previewSize.getWidth());
        }

        return inputCroppedSize;
    }

    @Override
    public StabilizationController getStabilizationController() {
        return focusController;
    }

    @Override
    public FlashController getFlashController() {
        return flashController;
    }

    @Override
    public AFAEController getAFAEController() {
        return afAeController;
    }

    @Override
    public void enableVideoStabilizationIfSupport(boolean withEIS) {
        Log.d(TAG, "enableVideoStabilizationIfSupport: " + withEIS);
        if (withEIS == cameraConfig.enableVideoStabilization) {
            return;
        }

        cameraConfig.enableVideoStabilization = withEIS;

        if (cameraConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeEIS) {
            return;
        }

        setupStabilization();
    }

    @Override
    public boolean supportHdr() {
        return false;
    }

    @Override
    public boolean supportNightMode() {
        return false;
    }

    @Override
    public boolean supportRawCapture() {
        return false;
    }

    /**
     * For a back camera the display rotation is subtracted: orientation 90 and display 90 give (90
     * + 270) % 360 = 0. A front camera adds it: 270 + 90 also gives 0. Without characteristics it
     * assumes 270 for front and 90 for back.
     */
    protected int computeSensorRotation() {
        int displayRotation = CameraRotationUtils.getDisplayRotation(context);
        int rotation = displayRotation;
        if (!cameraConfig.isFrontCamera) {
            rotation = 360 - displayRotation;
        }

        int orientation = 0;
        if (modeInfo != null && modeInfo.getCameraCharacteristics() != null) {
            orientation = modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_ORIENTATION);
        } else {
            orientation = cameraConfig.isFrontCamera ? 270 : 90;
        }

        return (orientation + rotation) % 360;
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return stabilizationType;
    }

    @Override
    public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean isFront) {
        Log.i(TAG, "setVideoStabilizationMode: " + mode + ", isFront: " + isFront);
        if (isFront != cameraConfig.isFrontCamera) {
            return;
        }

        if (mode == cameraConfig.stabilizationMode) {
            return;
        }
        cameraConfig.stabilizationMode = mode;

        if (!cameraConfig.enableVideoStabilization) {
            return;
        }

        setupStabilization();
    }

    @Override
    public CameraSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public CameraSize getPreviewCropSize() {
        return previewCropSize;
    }

    @Override
    public CameraSize getPictureCropSize() {
        return exposureController.getPictureCropSize();
    }

    @Override
    public float getFocalLength() {
        if (focalLength <= 0 && modeInfo != null) {
            float[] focalLengths = modeInfo.getCameraCharacteristics().get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
            if (focalLengths != null && focalLengths.length > 0) {
                focalLength = focalLengths[0];
            }
        }


        if (focalLength <= 0) {
            focalLength = (float) 4.6;
        }

        Log.i(TAG, "Focal length: " + focalLength);
        return focalLength;
    }

    /**
     * Unlike stop, this leaves running and the callback thread untouched, then reselects modeInfo
     * for the current facing and device type and reopens; it must run on the looper thread.
     */
    private void restartSession() {
        stopInternal();
        openModeInfo(cameraConfig.isFrontCamera);
        openCamera();
    }

    @Override
    public float getHorizontalViewAngle() {
        if (horizontalViewAngle <= 0) {
            if (modeInfo != null) {
                SizeF size = modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                float focus = getFocalLength();
                if (size != null && focus > 0) {
                    horizontalViewAngle = (float) Math.toDegrees((float) (2 * Math.atan(size.getWidth() / (2 * focus))));
                }
            } else {
                Log.i(TAG, "getHorizontalViewAngle: characteristics is null ");
                horizontalViewAngle = 0;
            }

            Log.i(TAG, "horizontalViewAngle: " + horizontalViewAngle);
        }

        // Any value above 100° is replaced by 65.
        if (horizontalViewAngle > 100) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = 65;
        }

        return horizontalViewAngle;
    }

    @Override
    public void takePicture(CameraController.TakePictureCallback compensation, boolean requestTakePicture) {
        if (!exposureController.takePicture(compensation)) {
            requestFrameCapture(0, 0);
        }
    }

    @Override
    public void requestFrameCapture(long deadlineMs, int bracketCount) {
        this.bracketCount = bracketCount;
        bracketIndex = 0;
        pendingBracket = new Deadline();
        pendingBracket.deadlineMs = TimeUtils.currentTimeMs() + deadlineMs;
    }

    /**
     * Mutable holder for the capture deadline, shared between requestFrameCapture and the image
     * listener.
     */
    private class Deadline {
        public long deadlineMs = 0;
    }

    @Override
    public void updatePreviewResolution(CameraSize requestedSize) {
        Log.d(TAG, "update preview resolution: " + requestedSize);
        sessionConfig.requestChangePreviewSize = requestedSize;
        initResolution();
    }

    @Override
    public void resetRequestPreviewSize(int picWidth, int picHeight, int previewWidth) {
        sessionConfig.requestPreviewSize = new CameraSize(picWidth, picHeight);
        sessionConfig.requestMaxPreviewSize = previewWidth;
        boolean rotate = CameraRotationUtils.needRotate(getCameraOrientation());
        ResolutionSelector selector = new ResolutionSelector(sessionConfig, rotate, getPreviewSizes(), getPictureSizes());
        boolean needRestart = previewSize != null && selector.getPreviewSize() != null && !previewSize.equals(selector.getPreviewSize());
        applyResolution(selector);
        if (needRestart) {
            Log.d(TAG, "Restart capture sessoion due to resetRequestPreviewSize width: " + picWidth + ", height: " + picHeight
                    + ", maxSize: " + previewWidth );
            restartSession();
        }
    }

    @Override
    public void updateRequestPictureConfig(int width, int height, boolean isVideo) {
        CameraSize newConfig = new CameraSize(width, height);
        if (newConfig.equals(sessionConfig.requestPictureSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }

        sessionConfig.requestPictureSize = newConfig;
        boolean rotate = CameraRotationUtils.needRotate(getCameraOrientation());
        ResolutionSelector selector = new ResolutionSelector(sessionConfig, rotate, getPreviewSizes(), getPictureSizes());
        boolean restart = exposureController.getPictureSize() != null && selector.getPictureSize() != null && !exposureController.getPictureSize().equals(selector.getPictureSize());
        applyResolution(selector);
        if (restart) {
            Log.d(TAG, "Restart capture sessoion due to updateRequestPictureConfig width: " + width + ", height: " + height);
            restartSession();
        }
    }

    @Override
    public boolean isFrontCamera() {
        return cameraConfig.isFrontCamera;
    }

    @Override
    public void setHdrEnable(boolean enable) {

    }

    @Override
    public void setNightModeEnable(boolean enable) {

    }

    @Override
    public int getMaxPreviewFps() {
        if (fpsRanges == null) {
            return 0;
        }

        int fps = 0;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() > fps) {
                fps = range.getUpper();
            }
        }
        return fps;
    }
    /**
     * While this is false, stopCaptureSession waits on closeLatch after closing the mode.
     */
    private boolean modeClosed = false;
    /**
     * Registered with createMode together with callbackHandler.
     */
    private class ModeListener implements VCameraManager.ModeStateCallback {

    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        frameMonitorRef = new WeakReference<>(frameMonitor);
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType type) {
        Log.i(TAG, "current captureDeviceType: " + captureDeviceType + ", new captureDeviceType: " + type);
        if (type == captureDeviceType) {
            return;
        }

        captureDeviceType = type;
        restartSession();
    }
    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return captureDeviceType;
    }

    /**
     * Compares against the thread of the looper the constructor's Handler was bound to, and throws
     * on any other thread.
     */
    private void checkThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }
}
