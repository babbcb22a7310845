/*
 * Runs one Camera2 capture session and turns camera output into timestamped, annotated
 * VideoFrames. The constructor either takes over the previous session's open device and frame
 * producer, or picks a camera, reads its characteristics, selects sizes and opens it
 * asynchronously. DeviceStateCallback.onOpened then calls startPreview, which builds the request
 * (fps, stabilization, edge mode) and creates the capture session; onConfigured starts the
 * repeating request. Each frame goes from CameraFrameProducer through surfaceListener,
 * timestampFrame and applyBracket to frameCallback, while capture results refill the shared
 * metadataBuilder. Device and session callbacks arrive on the Handler made in the constructor, and
 * methods that call checkCameraThread must run on that Handler's thread.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;
import android.view.Surface;

import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.BracketImageContext;
import com.kwai.camerasdk.models.CameraStreamType;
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
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraFrameProducer;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraMode;
import com.kwai.camerasdk.videoCapture.cameras.CameraRotationUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.StabilizationController;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.Camera2VendorController;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.VendorDeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses only supply createRequestBuilder, which picks the capture template. They may also
 * override createCaptureSession, needsReconfigure, computeRotation and startRepeatingRequest.
 * Everything else about opening, configuring and delivering frames lives here.
 */
public abstract class Camera2Session implements CameraSession{

    /**
     * This one object answers both getStabilizationController and getExposureController. It is
     * also handed to Camera2PictureControl, and its current value feeds getDisplayMatrix.
     */
    private final Camera2StabilizationController exposureController;
    private final Camera2FlashController flashController;
    private final Camera2AeAfController aeAfController;
    /**
     * Returns the same instance as getExposureController, so both interfaces see the same state.
     */
    @Override
    public StabilizationController getStabilizationController() {
        return getExposureController();
    }

    @Override
    public FlashController getCameraFlashController() {
        return getFlashController();
    }

    @Override
    public AFAEController getAutoFocusExposureController() {
        return getAeAfController();
    }

    private static final String TAG = "Camera2Session";
    protected final Context context;
    protected final Handler handler;
    private final CameraSession.SessionCallback sessionCallback;
    protected final CameraSession.FrameCallback frameCallback;
    private Camera2VendorController vendorController;
    private Camera2PictureControl pictureCapture;
    protected final CameraManager cameraManager;
    /**
     * Resolution requests are read from and written into this object. needsReconfigure compares it
     * by reference, so passing a different CameraMode instance forces a full reopen even if the
     * contents match.
     */
    protected CameraMode config;
    protected final CameraConfig params;
    /**
     * Set by applyResolution from the ResolutionSelector and passed to applyPreviewCrop for every
     * preview frame.
     */
    protected float previewScaleRatio = 1.0f;
    protected int awbMode = CaptureRequest.CONTROL_AWB_MODE_AUTO;
    /**
     * Cleared and refilled by updateMetadata on each completed capture. timestampFrame builds it
     * into every outgoing frame, so a frame carries the values from the most recent result.
     */
    protected MetaData.Builder metadataBuilder = MetaData.newBuilder();
    /**
     * Filled by loadFpsRanges from the device's AE target ranges plus the template's own range.
     * setFpsRange and getMaxFps search it.
     */
    private ArrayList<Range<Integer>> fpsRanges = new ArrayList<Range<Integer>>();
    /**
     * Holds the newest partial or total result. The capture callback reads it to run the ordering
     * check, and getFocalLength reads it.
     */
    private CaptureResult lastCaptureResult;
    /**
     * Counts in-order completed results modulo 10, so every tenth one gets the getKeys probe.
     */
    private int frameCounter = 0;
    /**
     * Uptime in ms when openCamera began. A nonzero value means no frame has arrived since the
     * open; timestampFrame reports the open duration on the first frame and then resets it to
     * zero.
     */
    private long openStartTime = 0;
    /**
     * Marks the callback of the newest openCamera call. Callbacks from any other instance close
     * their device, and stop clears it so a late open is discarded.
     */
    private DeviceStateCallback pendingOpenCallback;
    /**
     * Caches the last positive focal length reported in a capture result, so getFocalLength never
     * falls back to zero after one valid reading.
     */
    private float focalLength = 0; // in mm
    /**
     * Computed lazily from sensor width and focal length. It is kept once positive, so later
     * changes to the focal length do not update it.
     */
    private float horizontalViewAngle = 0; // in degree
    /**
     * Starts true and is replaced by readTimestampSource. timestampFrame turns it off for the rest
     * of the session if sensor timestamps stray more than a second from elapsedRealtime.
     */
    private boolean useRealtimeTimestamp = true;
    /**
     * Difference between System.nanoTime and elapsedRealtimeNanos. Adding it to a sensor timestamp
     * rebases that timestamp onto the nanoTime clock.
     */
    private long timestampOffset = 0; // unit: nanosecond
    /**
     * Last presentation time handed out, in ns. It is used to reject frames whose timestamp does
     * not increase.
     */
    private long lastPtsNs = 0; // unit: nanosecond
    /**
     * Incremented for each timestamped frame, and reset to zero when the session is restarted or
     * the device type changes.
     */
    private int frameIndex = 0;
    /**
     * Last focal length of the back camera picked as the wide type. chooseCamera compares
     * ultra-wide candidates against it.
     */
    private float wideFocalLength = 0;
    private DaenerysCaptureStabilizationType stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    /**
     * Held weakly so the session does not keep a monitor alive. get() returns null after
     * collection or before setFrameMonitor.
     */
    private WeakReference<FrameMonitor> frameMonitor = new WeakReference<FrameMonitor>(null);
    private AuxiliaryCapture auxiliaryCapture = null;
    private CaptureDeviceType deviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    /**
     * Stamped on every frame. A new tag is drawn on each restartSession and device type switch, so
     * consumers can tell frames of different sessions apart.
     */
    private int sessionTag = CameraMatrixUtils.newSessionTag();
    protected String cameraId;
    protected CameraDevice cameraDevice;
    protected CameraCharacteristics characteristics;

    private CameraFrameProducer surfaceHelper;
    protected CameraCaptureSession captureSession;
    protected CaptureRequest.Builder requestBuilder;
    protected  CameraSize previewSize;
    protected  CameraSize previewCropSize;


    /**
     * Bridges CameraFrameProducer to the SDK. A producer error stops the session and reports
     * failure; frames are timestamped and bracket-marked before being forwarded.
     */
    private CameraFrameProducer.CameraFrameListener surfaceListener = new CameraFrameProducer.CameraFrameListener() {
        @Override
        public void onError(Exception exception) {
            // Throws IllegalStateException when the producer reports from a thread other than the
            // handler's.
            checkCameraThread();
            Log.e(TAG, "Camera read error = " + exception.getMessage());
            stop();
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED, new Exception(ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED + ""));
        }

        @Override
        public void onFrame(VideoFrame frame) {
            // A null input frame, or one dropped by timestampFrame, results in nothing being
            // forwarded.
            VideoFrame tFrame = null;
            if (frame != null) {
                tFrame = timestampFrame(frame, false);
                if (tFrame == null) {
                    return;
                }
                if (frame.originalFrame != null) {
                    // The original frame is timestamped with the monotonic check disabled, so it
                    // can share the main frame's time. It still overwrites lastPtsNs and consumes
                    // a frameIndex.
                    tFrame.originalFrame = timestampFrame(frame.originalFrame, true);
                }
                // applyBracket marks the original frame together with the main frame, so it is
                // only called once, here.
                tFrame = applyBracket(tFrame);
            }
            if (tFrame != null) {
                frameCallback.onFrameCaptured(Camera2Session.this, tFrame);
            }
        }
    };

    /**
     * Picks a presentation time, checks that it increases, and returns a transformed copy with
     * metadata, or null to drop the frame. In realtime mode the time is frame.timestamp (ms) in ns
     * plus timestampOffset. For example, with nanoTime 5e9 and elapsedRealtime 8e9 the offset is
     * -3e9, so a frame stamped 8000 ms becomes 5e9 ns, which is 5000 ms on the nanoTime clock.
     * Otherwise the time of delivery is used.
     */
    private VideoFrame timestampFrame(VideoFrame frame, boolean originalFrame) {
        long constantTimestamp = System.nanoTime();
        // Captured before openStartTime is reset, so exactly the first frame after an open is
        // flagged as first.
        boolean openedCamera = (openStartTime != 0);
        if (openStartTime != 0) {
            if (useRealtimeTimestamp) {
                long nowElapsed = SystemClock.elapsedRealtimeNanos();
                // On the first frame only, a sensor timestamp more than 1000 ms from
                // elapsedRealtime switches this session to delivery time and reports the gap. For
                // example, 10000 ms against 12500 ms reports 2500.
                if (Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos()) - frame.timestamp) > 1000) {
                    useRealtimeTimestamp = false;
                    frameCallback.onError(ErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR, (int)(TimeUnit.NANOSECONDS.toMillis(nowElapsed) - frame.timestamp));
                    Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + (TimeUnit.NANOSECONDS.toMillis(nowElapsed) - frame.timestamp));
                } else {
                    // Recomputed at the first frame so the offset matches the clocks at the moment
                    // sensor timestamps are first used.
                    timestampOffset = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                }
            }
            long openStopTime = SystemClock.uptimeMillis();
            // Reported once per open, because openStartTime is cleared right after.
            sessionCallback.onOpenCameraFinished(openStartTime, openStopTime);
            openStartTime = 0;
        }
        if (useRealtimeTimestamp) {
            constantTimestamp = TimeUnit.MILLISECONDS.toNanos(frame.timestamp) + timestampOffset;
        }

        // Drops a main frame whose time does not exceed the previous one and reports by how much
        // it was behind. Original frames skip this check because they may repeat the main frame's
        // time.
        if (lastPtsNs >= constantTimestamp && !originalFrame) {
            Log.e(TAG, "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + constantTimestamp + ")");
            frameCallback.onError(ErrorCode.CAMERA_2_PTS_ERROR, (int)(lastPtsNs - constantTimestamp));
            return null;
        }

        lastPtsNs = constantTimestamp;

        FrameMonitor monitor = frameMonitor.get();
        if (monitor != null) {
            monitor.onFrameProcessed(FrameProcessThread.kCameraFrameProcessThread,
                    TimeUnit.NANOSECONDS.toMillis(constantTimestamp));
        }

        int rotation = computeRotation();
        // Front-camera frames are mirrored. The rotation combines display and sensor orientation
        // through computeRotation.
        Transform orientation = Transform.newBuilder().setRotation(rotation).setMirror(params.useFrontCamera).build();
        VideoFrame transformedFrame = frame.withTransform(orientation);
        transformedFrame.timestamp = TimeUnit.NANOSECONDS.toMillis(constantTimestamp);
        transformedFrame.attributes.setMetaData(metadataBuilder.build());

        transformedFrame.attributes.setHorizontalViewAngle(getHorizontalViewAngle());
        transformedFrame.attributes.setSessionTag((long) sessionTag);

        // The last argument is how much wider the delivered frame is than the selected preview
        // size, for example 0 when both are 1920 wide.
        CameraRotationUtils.applyPreviewCrop(transformedFrame, previewScaleRatio, previewCropSize, frame.width - previewSize.getWidth());
        transformedFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        transformedFrame.attributes.setFromFrontCamera(params.useFrontCamera);
        transformedFrame.attributes.setIsFirstFrame(openedCamera);
        transformedFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        transformedFrame.attributes.setFrameIndex(frameIndex++);
        return transformedFrame;
    }

    /**
     * Set by markNextFramesToCapture and consumed by applyBracket on the frame path. A null value
     * means no capture is pending.
     */
    PendingBracket pendingBracket;
    private int bracketCount;
    private int bracketIndex;
    /**
     * Once the deadline has passed and bracketCount is 0, the next frame is marked captured and
     * the request ends. Otherwise the next bracketCount frames get indices 0 to count-1, and the
     * frame after them ends the request without being marked. For example, a count of 3 marks
     * frames 0, 1 and 2, and the fourth clears pendingBracket.
     */
    private VideoFrame applyBracket(VideoFrame frame) {
        // Written as a subtraction compared with zero, so the check passes from the deadline
        // onward.
        if (pendingBracket != null && TimeUtils.currentTimeMs() - pendingBracket.deadline >= 0) {
            if (bracketCount == 0)
            {
                frame.attributes.setIsCaptured(true);
                if(frame.originalFrame != null){
                    frame.originalFrame.attributes.setIsCaptured(true);
                }
                pendingBracket = null;
            } else if (bracketIndex < bracketCount) {
                BracketImageContext.BracketImageContextBuilder builder = BracketImageContext.newBuilder();
                builder.setIndex(bracketIndex++);
                builder.setCount(bracketCount);
                frame.attributes.setBracketImageContext(builder.build());
                frame.attributes.setIsCaptured(true);
                if(frame.originalFrame != null){
                    frame.originalFrame.attributes.setBracketImageContext(builder.build());
                    frame.originalFrame.attributes.setIsCaptured(true);
                }

            } else {
                pendingBracket = null;
            }
        }

        return frame;
    }

    private class PendingBracket {
        public long deadline = 0;
    }

    /**
     * With a null old session or a changed facing or mode, the old session is stopped and this one
     * opens its own device. Otherwise it takes over the old session's open device, characteristics
     * and frame producer and starts preview at once. Failures are reported through sessionCallback
     * rather than thrown.
     */
    protected Camera2Session(Camera2Session old,
                             Context context,
                             CameraSession.SessionCallback sessionCallback,
                             CameraSession.FrameCallback frameCallback,
                             CameraMode config,
                             CameraConfig params)
    {
        this.context = context;
        this.sessionCallback = sessionCallback;
        this.frameCallback = frameCallback;
        this.config = config;
        this.params = params;
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none. All later callbacks and checkCameraThread use that thread.
        handler = new Handler();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        vendorController = new Camera2VendorController(context);
        exposureController = new Camera2StabilizationController(this);
        flashController = new Camera2FlashController(this);
        aeAfController = new Camera2AeAfController(this);
        // Without system take-picture, pictureCapture stays null: takePicture only logs, and
        // picture sizes are reported as 0x0.
        if (params.enableSystemTakePicture) {
            pictureCapture = new Camera2PictureControl(this, exposureController, useYuvForPicture(), params.takePictureConfig);
        }
        if (params.enableAuxiliaryCapture) {
            auxiliaryCapture = new AuxiliaryCapture(this);
        }
        if (needsReconfigure(old)) {
            // We need to fully reconfigure
            if (old != null) {
                // The old device is closed before the new open, so the two sessions never hold the
                // camera at the same time.
                old.stop();
            }

            try {
                // chooseCamera throws IllegalArgumentException when no camera ids exist, and the
                // catch below reports that as a characteristics failure.
                chooseCamera(this.params.useFrontCamera);
                characteristics = cameraManager.getCameraCharacteristics(cameraId);
                readTimestampSource(characteristics);
                logCharacteristics(characteristics);
            } catch (CameraAccessException e) {
                this.sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            } catch (IllegalArgumentException e) {
                this.sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            }

            // Sizes must be chosen before opening, because startPreview reads previewSize as soon
            // as onOpened fires.
            selectResolution();
            Log.d(TAG, "front: " + this.params.useFrontCamera + "max ae region nums: " + characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));
            openCamera();
        } else {
            // We can use the same helper from the previous session
            cameraId = old.cameraId;
            characteristics = old.characteristics;
            cameraDevice = old.cameraDevice;
            surfaceHelper = old.surfaceHelper;
            surfaceHelper.setListener(surfaceListener);
            logCharacteristics(characteristics);
            readTimestampSource(characteristics);
            // openStartTime stays 0 on this path, so timestampFrame never recomputes the offset.
            // It is set here for the reused device instead.
            timestampOffset = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
            selectResolution();
            // The device is already open, so preview starts without waiting for a
            // DeviceStateCallback.
            startPreview();
        }
    }

    /**
     * True only when the sensor reports the REALTIME timestamp source, that is, the same time base
     * as elapsedRealtimeNanos that timestampFrame rebases from.
     */
    private void readTimestampSource(CameraCharacteristics cameraCharacteristics) {
        final int SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME = CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME;
        useRealtimeTimestamp = (cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE) == SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME);
    }

    /**
     * True when there is no previous session, the facing changed, or a different CameraMode
     * instance is given. Any of these requires a new device.
     */
    protected boolean needsReconfigure(Camera2Session old) {
        return old == null || old.params.useFrontCamera != params.useFrontCamera || old.config != config;
    }

    /**
     * A fresh DeviceStateCallback is stored before openCamera, so callbacks from earlier opens
     * fail the identity check and close their device. Synchronous failures are reported as
     * CAMERA_OPEN_FAILED.
     */
    private void openCamera() {
        checkCameraThread();
        Log.d(TAG, "Opening camera");
        openStartTime = SystemClock.uptimeMillis();
        this.sessionCallback.onOpenCameraStart(openStartTime);

        try {
            pendingOpenCallback = new DeviceStateCallback();
            cameraManager.openCamera(cameraId, pendingOpenCallback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            this.sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
            return;
        } catch (SecurityException e) {
            e.printStackTrace();
            this.sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            this.sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
            return;
        }
    }

    /**
     * Both size lists depend on characteristics, so this must follow the characteristics read. The
     * swap flag lets the selector compare sizes against the sensor orientation.
     */
    private void selectResolution() {
        boolean swapped = CameraRotationUtils.shouldSwapWidthHeight(getCameraOrientation());
        CameraSize[] previewSizes = getPreviewSizes();
        CameraSize[] pictureSizes = getPictureSizes();
        ResolutionSelector selector = new ResolutionSelector(config, swapped, previewSizes, pictureSizes);
        applyResolution(selector);
    }

    /**
     * Updates the preview fields and pushes picture sizes to pictureCapture but does not restart
     * anything. Callers restart the session when the new sizes must take effect.
     */
    private void applyResolution(ResolutionSelector selector) {

        previewSize = selector.getPreviewSize();
        previewCropSize = selector.getPreviewCropSize();
        previewScaleRatio = selector.getPreviewScaleRatio();
        if (pictureCapture != null) {
            pictureCapture.updateResolution(selector.getPictureSize(), selector.getPictureCropSize(), selector.getPictureScaleRatio(), useYuvForPicture());
        }
        Log.i(TAG, "initResolution resolutionRequest previewSize = " + config.previewSize.getWidth() + "x" + config.previewSize.getHeight() + " MaxPreviewSize = " + config.maxPreviewSize + " CanCrop = " + config.canCrop);
        if (config.requestChangePreviewSize != null){
            Log.i(TAG, "initResolution requestChangePreviewSize = " + config.requestChangePreviewSize.getWidth() + "x" + config.requestChangePreviewSize.getHeight());
        }
        Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        if (pictureCapture != null) {
            Log.i(TAG, "initResolution pictureSize = " + pictureCapture.getPictureSize().getWidth() + "x" + pictureCapture.getPictureSize().getHeight());
            Log.i(TAG, "initResolution pictureCropSize = " + pictureCapture.getPictureCropSize().getWidth() + "x" + pictureCapture.getPictureCropSize().getHeight());
            Log.i(TAG, "initResolution pictureScaleRatio = " + pictureCapture.getPictureScaleRatio());
        } else {
            Log.i(TAG, "initResolution systemTakePicture not enabled.");
        }

        Log.i(TAG, "initResolution useYuvOutputForCamera2TakePicture = " + useYuvForPicture());
    }

    /**
     * YUV pictures need the flag and either stabilization disabled or mode Off or OIS. For
     * example, flag on, stabilization enabled and mode EIS gives false, so picture sizes come from
     * the JPEG list.
     */
    private boolean useYuvForPicture() {
        return params.useYuvOutputForCamera2TakePicture && (!params.videoStabilizationEnabledIfSupport || params.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOff || params.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS);
    }

    /**
     * The order matters: collect surfaces, build the request, add targets, load fps ranges (which
     * need requestBuilder), set the 3A and noise modes, clear template stabilization, choose fps
     * and stabilization, then create the session. Surfaces not configured in the session cannot be
     * request targets.
     */
    private void startPreview() {
        assert cameraDevice != null;
        Log.i(TAG, "previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        List<Surface> surfaces = new ArrayList<Surface>();

        List<Surface> previewSurfaces = getSurfaceHelper().getPreviewSurfaces(previewSize);
        for(Surface s : previewSurfaces){
            surfaces.add(s);
        }

        // The picture surface joins the session outputs but is not added as a target, so the
        // repeating preview request does not feed it.
        if (pictureCapture != null && pictureCapture.isAvailable()) {
            surfaces.add(pictureCapture.getSurface());
        }
        if (auxiliaryCapture != null){
            surfaces.add(auxiliaryCapture.getSurface());
        }

        try {
            requestBuilder = createRequestBuilder(cameraDevice, surfaces);
        } catch (KSCameraSDKException.CreateCaptureRequestFailedException e) {
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED, e);
            return;
        }

        for(Surface s : previewSurfaces) {
            requestBuilder.addTarget(s);
        }

        if (auxiliaryCapture != null){
            requestBuilder.addTarget(auxiliaryCapture.getSurface());
        }

        // Must follow createRequestBuilder, because loadFpsRanges also records the template's
        // default fps range and skips everything when requestBuilder is null.
        refreshFpsRanges();
        Log.i(TAG, "start preview, seting denoise mode");
        // FAST noise reduction is applied only when the device lists it; otherwise the template's
        // value stays.
        int[] availableNoiseReductionModes = characteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
        if (CameraMatrixUtils.contains(availableNoiseReductionModes, CameraMetadata.NOISE_REDUCTION_MODE_FAST)) {
            requestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CameraMetadata.NOISE_REDUCTION_MODE_FAST);
        }

        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);

        int[] afAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (CameraMatrixUtils.contains(afAvailableModes, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }

        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, awbMode);

        int[] antiBandingModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
        if (CameraMatrixUtils.contains(antiBandingModes, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO)) {
            requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        }

        // If the template turned OIS on, it is switched off when possible, so OIS ends up on only
        // if the stabilization choice below asks for it.
        if (requestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) != null &&
                requestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
            int[] oisModes =
                    characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
            if (CameraMatrixUtils.contains(oisModes,
                    CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
                requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
            }
        }
        // Template EIS is reset the same way, so stabilizationType reflects only what this method
        // enables.
        if (requestBuilder.get(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) != null &&
                requestBuilder.get(
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
            int[] eisModes =
                    characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
            if (CameraMatrixUtils.contains(eisModes,
                    CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_OFF)) {
                requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            }
        }



        // The return value is ignored. If no advertised range fits, the template's fps range stays
        // in the request.
        setFpsRange(params.minFps, params.maxFps);
        // Reset on every start, so a restart after a mode change reports the newly chosen type
        // rather than the previous one.
        stabilizationType =  DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        applyVendorStabilization();
        // System EIS is tried only when vendor stabilization chose nothing and the mode is Auto or
        // EIS.
        if (params.videoStabilizationEnabledIfSupport && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone) {
            if (params.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto || params.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS) {
                if(enableSystemVideoStabilization()) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS;
                }
            }
        }
        // OIS is the last fallback, for Auto or OIS mode, when neither vendor nor system EIS was
        // applied.
        if (params.videoStabilizationEnabledIfSupport && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone) {
            if (params.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto || params.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS) {
                if(enableOpticalStabilization()) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemOIS;
                }
            }
        }
        Log.i(TAG, "videoStabilizationEnabledIfSupport = " + params.videoStabilizationEnabledIfSupport + " mode = " + params.stabilizationMode + " type = " + stabilizationType);
        applyEdgeMode();

        try {
            // The callback runs on the handler thread. Configuration completes asynchronously, so
            // preview frames start only after onConfigured.
            createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    checkCameraThread();
                    Log.d(TAG, "capture session is configured.");

                    // stop can run between session creation and configuration. A null device means
                    // the session must not be started.
                    if (cameraDevice == null) {
                        Log.e(TAG, "onConfigured: cameraDevice == null");
                        // The camera has been closed
                        return;
                    }

                    captureSession = session;
                    // The producer is started before the repeating request, so it is ready for the
                    // first frames.
                    getSurfaceHelper().start();
                    if (startRepeatingRequest()) {
                        Log.d(TAG, "Capture device started successfully.");
                        sessionCallback.onStarted(Camera2Session.this);
                    } else {
                        // startRepeatingRequest has already reported the failure, so only cleanup
                        // remains here.
                        stop();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    // No repeating request was started, so closing the unconfigured session is the
                    // only cleanup before reporting failure.
                    session.close();
                    sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED, new KSCameraSDKException.CreateCaptureRequestFailedException("onConfigureFailed"));
                }
            }, handler);
        } catch (KSCameraSDKException.CreateCaptureRequestFailedException e) {
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_2_CREATE_CAPTURE_SESSION_FAILED, e);
        }
    }

    /**
     * Tears down only the capture session and producer streaming. The device stays open, so
     * restartSession can call startPreview on the same device. Close errors are swallowed so
     * teardown always finishes.
     */
    private void releaseSession() {
        getSurfaceHelper().stop();
        if (captureSession != null) {
            try {
                captureSession.close();
            } catch (Throwable t) {
                // Ignore
            }
            captureSession = null;
        }
        if(aeAfController != null) {
            aeAfController.reset();
        }
    }

    /**
     * Creates the producer lazily with the listener attached. stop nulls it, so a later call
     * builds a fresh one.
     */
    public CameraFrameProducer getSurfaceHelper() {
        if (surfaceHelper == null) {
            Log.i(TAG, "Create surface helper with camera output type: " + params.cameraOutputType);
            surfaceHelper = new CameraFrameProducer(params.frameProducerConfig, params.cameraOutputType, handler);
            surfaceHelper.setListener(surfaceListener);
        }
        return surfaceHelper;
    }

    /**
     * Reuses the open device with a new capture session. A new session tag and frame index let
     * consumers tell post-restart frames apart, and onRestarted is sent even if startPreview
     * reported a failure.
     */
    private void restartSession() {
        releaseSession();
        sessionTag = CameraMatrixUtils.newSessionTag();
        startPreview();
        frameIndex = 0;
        if (sessionCallback != null) {
            sessionCallback.onRestarted();
        }
    }

    /**
     * Turns on OIS in the current request only when the lens lists OIS ON, and reports whether it
     * did.
     */
    private boolean enableOpticalStabilization() {
        if (isOpticalStabilizationSupported()) {
            requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            return true;
        }
        return false;
    }

    /**
     * Asks the vendor controller which modes the camera and preview size support. Mode 2 sets the
     * vendor EIS type and mode 1 the vendor OIS type, with Auto preferring 2. Each choice also
     * turns on system OIS where supported. A null list or disabled stabilization leaves
     * stabilizationType at None.
     */
    private void applyVendorStabilization() {
        ArrayList<Integer> supportedEisModes = vendorController.getSupportedStabilizationModes(cameraId, previewSize);
        if (supportedEisModes == null) {
            return;
        }
        ArrayList<Integer> modesToApply = new ArrayList<Integer>();
        if(params.videoStabilizationEnabledIfSupport == true) {
            switch (params.stabilizationMode) {
                case kStabilizationModeAuto:
                    if (supportedEisModes.contains(2)) {
                        enableOpticalStabilization();
                        modesToApply.add(2);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                    } else if (supportedEisModes.contains(1)) {
                        enableOpticalStabilization();
                        modesToApply.add(1);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                case kStabilizationModeEIS:
                    if (supportedEisModes.contains(2)) {
                        enableOpticalStabilization();
                        modesToApply.add(2);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                    }
                    break;
                case kStabilizationModeOIS:
                    if (supportedEisModes.contains(1)) {
                        enableOpticalStabilization();
                        modesToApply.add(1);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                default:
                    break;
            }
        }
        // Vendor modes are pushed only when one was chosen, so the vendor controller is not
        // touched when nothing applies.
        if (!modesToApply.isEmpty()) {
            vendorController.setStabilizationModes(modesToApply, true);
        }
    }


    /**
     * True when the vendor list for this camera and preview size contains the mode that
     * applyVendorStabilization pairs with vendor EIS.
     */
    private boolean supportsVendorEis() {
        ArrayList<Integer> supportedEisModes = vendorController.getSupportedStabilizationModes(cameraId, previewSize);
        if (supportedEisModes == null) {
            return false;
        }
        return supportedEisModes.contains(2);
    }

    /**
     * True when the vendor list contains the mode that applyVendorStabilization pairs with vendor
     * OIS.
     */
    private boolean supportsVendorOis() {
        ArrayList<Integer> supportedEisModes = vendorController.getSupportedStabilizationModes(cameraId, previewSize);
        if (supportedEisModes == null) {
            return false;
        }
        return supportedEisModes.contains(1);
    }

    /**
     * startPreview reads the template's stabilization and edge values right after this call, so
     * the template chosen here decides which modes get reset.
     */
    protected abstract CaptureRequest.Builder createRequestBuilder(CameraDevice cameraDevice, List<Surface> outputSurfaces) throws KSCameraSDKException.CreateCaptureRequestFailedException;

    /**
     * Turns the platform's access, argument and state exceptions into a single SDK exception that
     * startPreview reports as a session creation failure.
     */
    protected void createCaptureSession(List<Surface> outputSurfaces, CameraCaptureSession.StateCallback callback, Handler handler) throws KSCameraSDKException.CreateCaptureRequestFailedException {
        try {
            cameraDevice.createCaptureSession(outputSurfaces, callback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        }
    }

    @Override
    public void setHdrEnabled(boolean enable) {}

    /**
     * The capture session is released before the device is closed. Clearing pendingOpenCallback
     * makes any in-flight open callback close its device. pictureCapture is released but the field
     * is kept, so isSystemTakePictureAvailable depends on its own state.
     */
    @Override
    public void stop() {
        checkCameraThread();
        Log.d(TAG, "Camera2Session stopping...");

        releaseSession();
        pendingOpenCallback = null;

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        if (surfaceHelper != null) {
            surfaceHelper.release();
            surfaceHelper = null;
        }

        if(pictureCapture != null){
            pictureCapture.release();
        }

        Log.d(TAG, "Camera2Session stop done");
    }

    /**
     * Preview sizes are the YUV_420_888 output sizes. The result is empty before characteristics
     * are read or when the map is absent.
     */
    @Override
    public CameraSize[] getPreviewSizes() {
        if (characteristics != null) {
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return new CameraSize[0];
            }
            return CameraSize.fromSizes(map.getOutputSizes(ImageFormat.YUV_420_888));
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new CameraSize[0];
        }
    }

    /**
     * True when the camera lists the HDR scene mode, and false before characteristics are
     * available.
     */
    @Override
    public boolean isHdrSupported() {
        if (characteristics != null) {
            return CameraMatrixUtils.contains(characteristics.get(
                    CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES),
                    CameraMetadata.CONTROL_SCENE_MODE_HDR);
        } else {
            return false;
        }
    }

    /**
     * Switching type stops everything and reopens, like the constructor's reconfigure path, with a
     * new session tag and frame index. cameraId keeps the previous id, so when no camera matches
     * the new type, chooseCamera keeps that id instead of falling back to the first one.
     */
    @Override
    public void setCaptureDeviceType(CaptureDeviceType type) {
        if (deviceType == type){
            return;
        }

        deviceType = type;

        stop();


        try {
            chooseCamera(params.useFrontCamera);
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            readTimestampSource(characteristics);
            logCharacteristics(characteristics);
        } catch (CameraAccessException e) {
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
            return;
        } catch (IllegalArgumentException e) {
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
            return;
        }

        selectResolution();
        Log.d(TAG, "front: " + params.useFrontCamera + "max ae region nums: " + characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));
        sessionTag = CameraMatrixUtils.newSessionTag();
        frameIndex = 0;
        openCamera();
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return deviceType;
    }

    /**
     * Returns the largest upper bound among the loaded ranges, for example 60 for [15,30] and
     * [60,60], or 0 when none are loaded.
     */
    @Override
    public int getMaxFps() {
        if(fpsRanges == null){
            return 0;
        }
        else {
            int maxFps = 0;
            for (Range<Integer> range : fpsRanges) {
                if (range.getUpper() > maxFps) {
                    maxFps = range.getUpper();
                }
            }
            return maxFps;
        }
    }

    /**
     * The format follows useYuvForPicture, so these sizes change when stabilization or the YUV
     * flag changes.
     */
    @Override
    public CameraSize[] getPictureSizes() {
        if (characteristics != null) {
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return new CameraSize[0];
            }
            return CameraSize.fromSizes(map.getOutputSizes(useYuvForPicture() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG));
        } else {
            Log.e(TAG, "getPictureSizes in wrong state");
            return new CameraSize[0];
        }
    }

    /**
     * Recording sizes use the same YUV_420_888 list as preview sizes.
     */
    @Override
    public CameraSize[] getRecordingSizes() {
        if (characteristics != null) {
            return CameraSize.fromSizes(characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.YUV_420_888));
        } else {
            Log.e(TAG, "getRecordingSizes in wrong state");
            return new CameraSize[0];
        }
    }


    public final Camera2StabilizationController getExposureController() {
        return this.exposureController;
    }

    public final Camera2FlashController getFlashController() {
        return this.flashController;
    }

    /**
     * Returns false only when submission throws, after reporting
     * CAMERA_2_SET_CAPTURE_REQUEST_FAILED. A missing session or device makes submitCaptureRequest
     * return quietly, so this still returns true.
     */
    protected boolean startRepeatingRequest() {
        try {
            submitCaptureRequest(true);
        } catch (KSCameraSDKException.SetCaptureRequestFailedException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_2_SET_CAPTURE_REQUEST_FAILED, e);
            return false;
        }

        return true;
    }

    //start capture/preview request
    protected void submitCaptureRequest(boolean repeatly) throws KSCameraSDKException.SetCaptureRequestFailedException {
        metadataBuilder.clear();
        /**调用 CameraCaptureSession#setRepeatingRequest 会一直不停的采集一帧**/
        CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
                // Partial results are kept so the next completed result can be checked against
                // what came before it.
                lastCaptureResult = partialResult;
            }

            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,TotalCaptureResult result) {
                boolean isOutOfOrder = false;
                if (lastCaptureResult != null) {
                    // Only a stored total result is checked. The check runs and clears the stored
                    // result only when vendor result checks are enabled.
                    if (lastCaptureResult instanceof TotalCaptureResult) {
                        if (!VendorDeviceUtils.isResultCheckDisabled()) {
                            isOutOfOrder = Camera2Utils.processTotalCaptureResult((TotalCaptureResult) lastCaptureResult);
                            lastCaptureResult = null;
                        }
                    }
                }
                // The completed result becomes the reference for the next check and for
                // getFocalLength.
                lastCaptureResult = result;
                updateMetadata(result);

                if (isOutOfOrder == false) {
                    if (!VendorDeviceUtils.isResultCheckDisabled()) {
                        // For example, a counter of 9 becomes (9+1)%10 = 0, so every tenth
                        // in-order result is probed with getKeys and a failure is only logged.
                        frameCounter = (frameCounter + 1) % 10;
                        if (frameCounter == 0) {
                            try {
                                result.getKeys();
                            } catch (Exception e) {
                                Log.e(TAG, "CaptureResult getKeys failed: " + e);
                            }
                        }
                    }
                }
            }
        };

        // The session or device can be gone after stop. The request is skipped silently rather
        // than thrown.
        if (captureSession == null) {
            Log.e(TAG, "setCaptureRequest captureSession == null");
            return;
        }

        if (cameraDevice == null) {
            Log.e(TAG, "setCaptureRequest cameraDevice == null");
            return;
        }

        try {
            if (repeatly) {
                captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, handler);
            } else {
                captureSession.capture(requestBuilder.build(), captureCallback, handler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
        }
    }

    /**
     * Rebuilds the shared metadata from each completed result. Exposure goes from ns to seconds,
     * so 33,333,333 ns becomes about 0.0333 s. ISO gain is sensitivity over the minimum, so 800
     * over 100 gives 8.0, and analog gain is the maximum analog sensitivity over the minimum, so
     * 400 over 100 gives 4.0.
     */
    private void updateMetadata(CaptureResult result) {

        if (frameCallback != null) {
            metadataBuilder.clear();
            metadataBuilder.setTimeStampMs(TimeUtils.currentTimeMs());

            if (result.get(CaptureResult.SENSOR_EXPOSURE_TIME) != null) {
                metadataBuilder.setExposureTime((float)result.get(CaptureResult.SENSOR_EXPOSURE_TIME) / 1000 / 1000 / 1000);
            }

            if (result.get(CaptureResult.SENSOR_SENSITIVITY) != null) {
                int minSensitivity = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
                int maxSensitivity = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getUpper();
                metadataBuilder.setMaxIso(maxSensitivity);
                metadataBuilder.setMinIso(minSensitivity);
                metadataBuilder.setIsoGain(((float)result.get(CaptureResult.SENSOR_SENSITIVITY)) / minSensitivity);
                if (characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) != null) {
                    metadataBuilder.setAnalogIsoGain(((float)characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY)) / minSensitivity);
                }
            }
        }

    }

    /**
     * For front, the first front-facing id wins. For back, the first back id wins outright when
     * its focal lengths are unreadable or the type is wide, and the wide pick records its last
     * focal length. For ultra-wide, a back id qualifies only if its last focal length is below
     * that recorded value, for example 2.2 against 4.7.
     */
    private void chooseCamera( boolean front) throws IllegalArgumentException {
        String[] idList = getCameraIds();
        for (String id : idList) {
            if (front && isFrontCamera(id)) {
                cameraId = id;
                break;
            }

            if (!front && isBackCamera(id)) {
                CameraCharacteristics characteristics = getCharacteristics(id);

                if (characteristics == null) {
                    cameraId = id;
                    break;
                }

                float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                if (focalLengths == null ||
                        focalLengths.length < 1) {
                    cameraId = id;
                    break;
                }

                if (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                    cameraId = id;
                    wideFocalLength = focalLengths[focalLengths.length - 1];
                    break;
                }

                if (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
                    if (focalLengths[focalLengths.length - 1] < wideFocalLength) {
                        cameraId = id;
                        break;
                    }
                }
            }
        }
        // If nothing matched and no id was set before, the first listed camera is used. An empty
        // list throws.
        if (cameraId == null) {
            if(idList.length <= 0) {
                throw new IllegalArgumentException("Cannot find camera.");
            }
            cameraId = idList[0];
        }
    }

    /**
     * An access failure yields an empty list, which chooseCamera turns into
     * IllegalArgumentException.
     */
    private String[] getCameraIds() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Log.d(TAG, "camera access exception: " + e);
            return new String[]{};
        }
    }

    private boolean isFrontCamera(String cameraId) {
        CameraCharacteristics characteristics = getCharacteristics(cameraId);
        return characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT;
    }

    private boolean isBackCamera(String cameraId) {
        CameraCharacteristics characteristics = getCharacteristics(cameraId);
        return characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_BACK;
    }

    /**
     * Returns null when the characteristics cannot be read, so callers treat that camera as having
     * no facing or focal data.
     */
    private CameraCharacteristics getCharacteristics(String cameraId) {
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists every readable camera id with its focal lengths in HashMap.toString form, so the order
     * follows hash iteration rather than id order.
     */
    public String getCameraFocalLengths() {
        HashMap<String, String> idFocalMap = new HashMap<String, String>();
        String[] idList = getCameraIds();
        for (String id : idList) {
            CameraCharacteristics characteristics = getCharacteristics(id);
            if (characteristics != null) {
                idFocalMap.put(id,
                        Arrays.toString(
                                characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
            }
        }
        return idFocalMap.toString();
    }

    private void logCharacteristics(CameraCharacteristics characteristics) {
        Log.d(TAG, "INFO_SUPPORTED_HARDWARE_LEVEL : " + characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        Log.d(TAG, "SENSOR_INFO_EXPOSURE_TIME_RANGE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE));
        Log.d(TAG, "SENSOR_INFO_SENSITIVITY_RANGE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE));
        Log.d(TAG, "SENSOR_MAX_ANALOG_SENSITIVITY : " + characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_STEP : " + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_RANGE : " + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE));
        Log.d(TAG, "SENSOR_INFO_TIMESTAMP_SOURCE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE));
    }

    /**
     * The display rotation is negated for back cameras and then added to the sensor orientation.
     * For example, a back camera at display 90 and sensor 90 gives (270+90)%360 = 0, and a front
     * camera at display 90 and sensor 270 gives 360%360 = 0. Without characteristics the sensor is
     * assumed to be 270 for front and 90 for back.
     */
    protected int computeRotation() {
        int device = CameraRotationUtils.getDisplayRotation(context);
        if (!this.params.useFrontCamera) {
            device = 360 - device;
        }

        int sensor = 0;
        if (characteristics == null) {
            sensor = this.params.useFrontCamera ? 270 : 90;
        } else {
            sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        }
        return ((device + sensor ) % 360);
    }

    /**
     * Compares the current thread with the handler's looper thread and throws
     * IllegalStateException on a mismatch.
     */
    private void checkCameraThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Combines sensor and display orientation, mirroring, the preview and crop sizes, the layout
     * and the stabilization controller's current value into one display matrix.
     */
    public Matrix getDisplayMatrix(CameraSize renderSize, DisplayLayout displayLayout) {
            return Camera2Utils.computeDisplayMatrix(characteristics,
                params.useFrontCamera,
                CameraRotationUtils.getDisplayRotation(context),
                getCameraOrientation(),
                renderSize,
                previewSize,
                previewCropSize,
                displayLayout,
                getExposureController().getCurrentValue());
    }

    /**
     * Reads the sensor orientation directly, so characteristics must have been read before this is
     * called.
     */
    @Override
    public int getCameraOrientation() {
        return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    @Override
    public CameraSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public CameraSize getPreviewCropSize() {
        return previewCropSize;
    }

    /**
     * Without system take-picture, the crop size is reported as 0x0.
     */
    @Override
    public CameraSize getPictureCropSize() {
        return pictureCapture != null?pictureCapture.getPictureCropSize(): new CameraSize(0,0);
    }


    public Camera2AeAfController getAeAfController()
    {
        return aeAfController;
    }
    /**
     * The flag is stored before the support check, so on unsupported hardware the flag still
     * changes but the session is not restarted. Resolution is reselected in YUV picture mode
     * because useYuvForPicture depends on stabilization.
     */
    @Override
    public void setVideoStabilizationEnabled(boolean enable) {
        if(enable == params.videoStabilizationEnabledIfSupport)  {
            return;
        }

        params.videoStabilizationEnabledIfSupport = enable;

        switch (params.stabilizationMode) {
            case kStabilizationModeAuto:
                if (!isSystemVideoStabilizationSupported() && !supportsVendorEis() && !supportsVendorOis()) {
                    return;
                }
                break;
            case kStabilizationModeEIS:
                if (!isSystemVideoStabilizationSupported() && !supportsVendorEis()) {
                    return;
                }
                break;
            case kStabilizationModeOIS:
                if (!isOpticalStabilizationSupported() && !supportsVendorOis()) {
                    return;
                }
                break;
            // Any other mode, including Off, keeps the new flag without restarting.
            default:
                return;
        }

        if (params.useYuvOutputForCamera2TakePicture) {
            selectResolution();
        }
        restartSession();
    }


    /**
     * Requests for the other camera direction and repeated modes are ignored. A mode is stored
     * only when some system or vendor path supports it, and the session restarts only while
     * stabilization is enabled.
     */
    @Override
    public void setStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean cameraDirection) {
        if (cameraDirection != isFrontFacing()) {
            return;
        }

        if (mode == params.stabilizationMode) {
            return;
        }

        switch (mode) {
            case kStabilizationModeOff:
                break;
            case kStabilizationModeAuto:
                if (!isSystemVideoStabilizationSupported() && !supportsVendorEis() && !supportsVendorOis()) {
                    return;
                }
                break;
            case kStabilizationModeEIS:
                if (!isSystemVideoStabilizationSupported() && !supportsVendorEis()) {
                    return;
                }
                break;
            case kStabilizationModeOIS:
                if (!isOpticalStabilizationSupported() && !supportsVendorOis()) {
                    return;
                }
                break;
            default:
                return;
        }

        params.stabilizationMode = mode;
        if (params.videoStabilizationEnabledIfSupport) {
            if (params.useYuvOutputForCamera2TakePicture) {
                selectResolution();
            }
            restartSession();
        }
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return stabilizationType;
    }

    /**
     * The given bounds become the new limits, so later adjustFrameRateRange calls are clamped to
     * them.
     */
    @Override
    public boolean setFrameRateRange(int minimumFps, int maximumFps) {
        params.minFps = minimumFps;
        params.maxFps = maximumFps;
        return adjustFrameRateRange(minimumFps, maximumFps);
    }

    /**
     * Clamps the request into the stored limits and resubmits the repeating request. For example,
     * limits 15 to 30 and a request of 10 to 60 give 15 to 30.
     */
    @Override
    public boolean adjustFrameRateRange(int minimumFps, int maximumFps) {
        maximumFps = Math.min(maximumFps, params.maxFps);
        minimumFps = Math.max(minimumFps, params.minFps);
        setFpsRange(minimumFps, maximumFps);
        return startRepeatingRequest();
    }

    /**
     * min greater than max is rejected. A min of zero or less defers to setFpsRangeMax. Otherwise
     * the first advertised range containing both bounds allows the exact pair to be set; for
     * example, [15,30] admits a request of 20 to 30 as [20,30]. If no range fits, the max-only
     * search is tried.
     */
    private boolean setFpsRange(int minimumFps, int maximumFps) {
        if (minimumFps > maximumFps) {
            Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = "+ minimumFps + " maxFps = " + maximumFps);
            return false;
        }
        if (minimumFps <= 0) {
            return setFpsRangeMax(maximumFps);
        }
        Range<Integer> targetRange = null;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() >= maximumFps &&
                    minimumFps >= range.getLower()) {
                targetRange = new Range<Integer>(minimumFps, maximumFps);
                break;
            }
        }
        if (targetRange != null) {
            Log.d(TAG, "setPreviewFpsRange : " + targetRange.getLower() + " ~ " + targetRange.getUpper());
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, targetRange);
            return true;
        } else {
            return setFpsRangeMax(maximumFps);
        }
    }

    /**
     * Among ranges containing maximumFps, the one with the lowest lower bound is kept and paired
     * with maximumFps. For example, [15,30], [30,30] and [7,30] with max 30 give [7,30]. Nothing
     * fits means false and the request is left unchanged.
     */
    private boolean setFpsRangeMax(int maximumFps) {
        Range<Integer> targetRange = null;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() >= maximumFps && maximumFps >= range.getLower()) {
                if (targetRange == null) {
                    targetRange = range;
                } else if (range.getLower() < targetRange.getLower()) {
                    targetRange = range;
                }
            }
        }
        if (targetRange != null) {
            targetRange = new Range<Integer>(targetRange.getLower(), maximumFps);
            Log.d(TAG, "setPreviewFpsRange : " + targetRange.getLower() + " ~ " + targetRange.getUpper());
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, targetRange);
            return true;
        }
        return false;
    }

    /**
     * Turns on system video stabilization in the current request only when
     * isSystemVideoStabilizationSupported allows it, and logs otherwise.
     */
    private boolean enableSystemVideoStabilization() {
        if (isSystemVideoStabilizationSupported()) {
            requestBuilder.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            return true;
        }
        Log.w(TAG, "SystemVideoStabilization is not supported for camera " + cameraId);
        return false;
    }

    /**
     * Requires the record stream, a selected preview size with an aspect ratio within 0.02 of 16:9
     * or 2:1, and an advertised ON mode. For example, 1920x1080 gives 1.778 and passes, 2160x1080
     * gives 2.0 and passes, and 1440x1080 gives 1.333 and fails.
     */
    private boolean isSystemVideoStabilizationSupported() {
        if (params.cameraStreamType != CameraStreamType.kCameraRecordStream) {
            return false;
        }

        if (previewSize == null) {
            return false;
        }

        double ratio = 0;
        if (previewSize.getWidth()>previewSize.getHeight()) {
            ratio = previewSize.getWidth() / (float)previewSize.getHeight();
        } else {
            ratio = previewSize.getHeight() / (float)previewSize.getWidth();
        }

        if (!(((Math.abs(ratio - 16.0/9.0) < 0.02) || (Math.abs(ratio - 2.0) < 0.02)))) {
            return false;
        }

        if (characteristics == null ||
                characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES) == null) {
            return false;
        }
        for (int mode : characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)) {
            if (mode == CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the lens lists OIS ON. Missing characteristics or a missing list count as
     * unsupported.
     */
    private boolean isOpticalStabilizationSupported() {
        if (characteristics == null ||
                characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION) == null) {
            return false;
        }
        for (int mode : characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)) {
            if (mode == CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any failure while listing ids is rethrown as the SDK's IllegalStateException.
     */
    public static int getCameraCount(Context context) {
        CameraManager cm = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        try {
            return cm.getCameraIdList().length;
        } catch (Throwable t) {
            t.printStackTrace();
            throw new KSCameraSDKException.IllegalStateException(t.getMessage());
        }
    }

    /**
     * Keeps the last positive focal length from the latest result. A missing or zero value returns
     * the cached one, which is 0 until a positive reading arrives.
     */
    @Override
    public float getFocalLength() {
        if (lastCaptureResult != null) {
            Float fl = lastCaptureResult.get(CaptureResult.LENS_FOCAL_LENGTH);
            float ret = (fl == null) ? 0 : fl;
            if (ret > 0) {
                focalLength = ret;
            }
            return focalLength;
        } else {
            Log.e(TAG, "getFocalLength: captureResult is null");
            return focalLength;
        }
    }

    // Return horizontal view angle in degrees
    @Override
    public float getHorizontalViewAngle() {
        if (horizontalViewAngle <= 0) {
            if (characteristics != null) {
                SizeF size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                float focalLength = getFocalLength();
                if (size != null && focalLength > 0) {
                    horizontalViewAngle = (float)Math.toDegrees((float)(2 * Math.atan(size.getWidth() / (2 * focalLength))));
                }
            } else {
                Log.e(TAG, "getHorizontalViewAngle: characteristics is null ");
                horizontalViewAngle = 0;
            }
        }

        if (horizontalViewAngle > 100) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = 65;
        }
        return horizontalViewAngle;
    }

    /**
     * False when system take-picture is disabled, otherwise whatever pictureCapture reports.
     */
    @Override
    public boolean isSystemTakePictureAvailable() {
        return pictureCapture != null ? pictureCapture.isAvailable() : false;
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        // Replaces the previous monitor. Only a weak reference is kept, so timestampFrame skips
        // reporting once the monitor has been collected.
        this.frameMonitor = new WeakReference<FrameMonitor>(frameMonitor);
    }

    @Override
    public boolean isZeroShutterLagSupported() {
        return false;
    }

    @Override
    public boolean isFrontFacing() {
        return params.useFrontCamera;
    }

    @Override
    public void setZeroShutterLagEnabled(boolean enable) {
        Log.i(TAG, "Camera2 do not support ZSL currently.");
    }

    /**
     * 拍照--------------------------------------------------------------------
     */

    @Override
    public void takePicture(CameraController.PictureRequest pictureRequest, boolean takeBack) {
        // Without pictureCapture the call only logs. An unavailable pictureCapture ignores the
        // request silently.
        if (pictureCapture == null) {
            Log.e(TAG, "takePictureCalled when enableSystemTakePicture is false");
            return;
        }
        if(pictureCapture.isAvailable()) {
            pictureCapture.takePicture(pictureRequest);
        }
    }

    /**
     * Arms a capture for the first frame at or after now plus duration. A new call replaces any
     * pending request and restarts the bracket index at 0, so a duration of 0 marks the very next
     * frame.
     */
    @Override
    public void markNextFramesToCapture(long duration, int bracketCount) {
        Log.i(TAG, "mark next frame to capture with bracket count " + bracketCount);
        pendingBracket = new PendingBracket();
        pendingBracket.deadline = TimeUtils.currentTimeMs() + duration;
        this.bracketCount = bracketCount;
        this.bracketIndex = 0;
    }

    /**
     * 边缘增强模式配置
     */
    private void applyEdgeMode() {
        int edgeMode = CaptureRequest.EDGE_MODE_OFF;
        switch (params.edgeMode) {
            case kEdgeModeOff:
                edgeMode = CaptureRequest.EDGE_MODE_OFF;
                break;
            case kEdgeModeFast:
                edgeMode = CaptureRequest.EDGE_MODE_FAST;
                break;
            case kEdgeModeHighQuality:
                edgeMode = CaptureRequest.EDGE_MODE_HIGH_QUALITY;
                break;
            case kEdgeModeZeroShutterLag:
                edgeMode = CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG;
                break;
            default:
                return;
        }
        int[] availableModes = characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
        if (CameraMatrixUtils.contains(availableModes, edgeMode)) {
            if (requestBuilder.get(CaptureRequest.EDGE_MODE) != null &&
                    requestBuilder.get(CaptureRequest.EDGE_MODE) != edgeMode) {
                Log.i(TAG, "set edge mode : " + edgeMode);
                requestBuilder.set(CaptureRequest.EDGE_MODE, edgeMode);
            }
        }
    }

    private void refreshFpsRanges() {
        loadFpsRanges();
    }

    /**
     * The template's own range is appended after the advertised ones, so it can appear twice and
     * still counts for getMaxFps and setFpsRange.
     */
    private void loadFpsRanges() {
        fpsRanges.clear();
        if (characteristics != null && requestBuilder != null) {
            /// 获取相机支持的FPS目标范围
            Range<Integer>[] rangeArr = characteristics.get(
                    CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if(rangeArr != null) {
                for (Range<Integer> range : rangeArr) {
                    fpsRanges.add(range);
                }
            }
            Range<Integer> requestRange = requestBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
            if(requestRange != null) {
                fpsRanges.add(requestRange);
            }
        }
    }

    /**
     * Only reselects sizes. No session restart happens, so the new preview size is used at the
     * next startPreview.
     */
    @Override
    public void changePreviewSize(CameraSize size) {
        config.requestChangePreviewSize = size;
        selectResolution();
    }

    /**
     * Restarts the session only when the selected preview size actually changes, for example from
     * 1280x720 to 1920x1080. Otherwise the new fields are applied without a restart.
     */
    @Override
    public void updatePreviewResolution(int width, int height, int maxPreviewLength) {
        config.previewSize = new CameraSize(width, height);
        config.maxPreviewSize = maxPreviewLength;
        boolean swapped = CameraRotationUtils.shouldSwapWidthHeight(getCameraOrientation());
        CameraSize[] previewSizes = getPreviewSizes();
        CameraSize[] pictureSizes = getPictureSizes();
        ResolutionSelector selector = new ResolutionSelector(config, swapped, previewSizes, pictureSizes);
        boolean previewChanged = false;
        if (previewSize != null && selector.getPreviewSize() != null && !previewSize.equals(selector.getPreviewSize())) {
            previewChanged = true;
        }

        applyResolution(selector);
        if (previewChanged) {
            restartSession();
        }
    }

    /**
     * Returns early when the size and YUV flag are unchanged. A YUV flag change always restarts
     * the session, and otherwise a restart happens only when the selected picture size differs
     * from the current one.
     */
    @Override
    public void updatePictureConfig(int width, int height, boolean availableForTakePhoto) {
        boolean photoChange = params.useYuvOutputForCamera2TakePicture != availableForTakePhoto;
        CameraSize newPictureSize = new CameraSize(width, height);
        if (newPictureSize.equals(config.pictureSize) && (!photoChange)) {
            Log.e(TAG, "the same picture config");
            return;
        }
        params.useYuvOutputForCamera2TakePicture = availableForTakePhoto;
        config.pictureSize = newPictureSize;
        boolean swapped = CameraRotationUtils.shouldSwapWidthHeight(getCameraOrientation());
        CameraSize[] previewSizes = getPreviewSizes();
        CameraSize[] pictureSize = getPictureSizes();
        ResolutionSelector selector = new ResolutionSelector(config, swapped, previewSizes, pictureSize);
        boolean pictureChanged = photoChange;
        if (pictureCapture != null && pictureCapture.getPictureSize() != null && selector.getPictureSize() != null && !pictureCapture.getPictureSize().equals(selector.getPictureSize())) {
            pictureChanged = true;
        }

        applyResolution(selector);
        if (pictureChanged) {
            restartSession();
        }
    }

    /**
     * Each callback first checks that it is still the pending open. A stale instance closes the
     * device it was given instead of touching session state.
     */
    private class DeviceStateCallback extends CameraDevice.StateCallback {

        @Override
        public void onOpened(CameraDevice camera) {
            checkCameraThread();
            Log.d(TAG, "Camera Opened");
            if (pendingOpenCallback != this) {
                camera.close();
                return;
            }
            // The device is kept before startPreview, which builds the request and session on it.
            cameraDevice = camera;
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            checkCameraThread();
            Log.e(TAG, "Camera onDisconnected");
            if (pendingOpenCallback != this) {
                camera.close();
                return;
            }
            // The session is stopped before the disconnect is reported, so the listener sees a
            // fully released session.
            stop();
            sessionCallback.onFailure(FailureType.DISCONNECTED, ErrorCode.CAMERA_DISCONNECTED, new Exception("Camera2 OnDisconnected"));
        }

        @Override
        public void onError(CameraDevice camera, int errorCode) {
            checkCameraThread();
            Log.e(TAG, "Camera onError errorCode = " + errorCode);
            if (pendingOpenCallback != this) {
                camera.close();
                return;
            }

            // The platform error code is passed in the exception message after the session has
            // been stopped.
            stop();
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMREA_2_ONERROR, new Exception(errorCode + ""));
        }

        /**
         * Only logs, and does not check the thread or the identity of the pending open.
         */
        @Override
        public void onClosed(CameraDevice camera) {
            Log.d(TAG, "Camera device is closed");
        }
    }
}
