/*
 * Runs one camera preview session through the camera unit client library. The constructor stops
 * any earlier session, picks a camera mode and a camera type from the session config, and opens
 * that camera; frame readers then deliver preview frames. Each reader's frames go through
 * processFrame, which rebases timestamps, drops ones that do not increase, adds metadata and
 * capture or bracket markers, and passes them to the frame callback. Changes to stabilization,
 * device type, low-light boost, multi-camera, or preview or picture size update the config and
 * call reopenCamera, which tears down, reconfigures and reopens unless reopening is suspended. The
 * handler is bound to the thread that built the session, and checkThread requires open, stop and
 * internal stop to run on that thread.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;

import com.coloros.ocs.camera.CameraDevice;
import com.coloros.ocs.camera.CameraDeviceInfo;
import com.coloros.ocs.camera.CameraParameter;
import com.coloros.ocs.camera.CameraPreviewCallback;
import com.coloros.ocs.camera.CameraStateCallback;
import com.coloros.ocs.camera.CameraUnitClient;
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
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraFeatureControl;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraFrameProducer;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraMode;
import com.kwai.camerasdk.videoCapture.cameras.CameraRotationUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.StabilizationController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CameraUnitSession implements CameraSession, CameraFeatureControl {
    private static final String TAG = "CameraUnitSession";
    /**
     * Receives every processed preview frame, plus timestamp and PTS error reports raised by
     * processFrame.
     */
    protected final CameraSession.FrameCallback frameCallback;
    /**
     * Created in the constructor with no looper argument, so it uses the constructing thread's
     * looper. checkThread compares against that thread, and camera open and preview callbacks are
     * posted to it.
     */
    protected final Handler handler;
    /**
     * Built into a fresh MetaData for each frame in processFrame.
     */
    protected MetaData.Builder metaDataBuilder = MetaData.newBuilder();
    protected CameraMode resolutionConfig;
    protected final CameraConfig sessionConfig;
    public CameraUnitClient cameraUnitClient;
    /**
     * One of "multi_camera_mode", "video_mode" or "photo_mode", set by chooseCameraMode and
     * possibly flipped by chooseCameraType.
     */
    public String cameraMode;
    /**
     * Camera type string passed to openCamera: "front_main", "rear_main", "rear_wide",
     * "rear_tele", "rear_sat" or "rear_main_front_main".
     */
    public String cameraType;
    public CameraDeviceInfo cameraDeviceInfo;
    public CameraDevice cameraDevice;
    /**
     * Both readers are created lazily by their getters and released and nulled by stopInternal.
     * The secondary reader exists only when the device reports more than one physical camera type.
     */
    private CameraUnitModeManager primaryReader;
    private CameraUnitModeManager secondaryReader;
    private final ZoomController zoomController;
    private final CameraUnitFlashController flashController;
    private final CameraUnitAFAEController afAeController;
    private final CameraUnitPictureController pictureSizeTracker;
    private final CameraSession.SessionListener listener;
    protected final Context context;
    /**
     * Non-null while a capture request is waiting for a frame whose time has reached the deadline;
     * cleared by processFrame once the capture or bracket is done.
     */
    PendingCapture pendingCapture;
    public CaptureDeviceType captureDeviceType;
    /**
     * Non-zero from openCamera until processFrame sees the first frame, so it doubles as the
     * "first frame pending" flag.
     */
    private long openStartTime = 0L;
    /**
     * Set to false for the rest of the session once a first frame's timestamp is more than 1000 ms
     * away from elapsed realtime; after that, frames keep the local System.nanoTime clock.
     */
    private boolean sensorTimestampValid = true;
    /**
     * Offset from the elapsed-realtime clock to the System.nanoTime clock, measured at the first
     * frame and added to every later sensor timestamp.
     */
    private long sensorTimeOffset = 0L;
    /**
     * Last timestamp processFrame accepted, in nanoseconds, used to reject frames that do not move
     * forward in time.
     */
    private long lastPtsNs = 0L;
    /**
     * bracketCount is the number of frames to tag in a bracket (0 means one plain capture), and
     * bracketIndex is the next index to assign.
     */
    private int bracketCount = 0;
    private int bracketIndex = 0;
    private int openCount = 0;
    /**
     * Held weakly so the session does not keep the monitor alive; processFrame skips the report
     * once it has been collected.
     */
    private WeakReference<FrameMonitor> frameMonitor = new WeakReference<>(null);
    /**
     * Cleared only by stop(). Once false, startPreview does nothing, which keeps a stopped session
     * from restarting preview.
     */
    private boolean running = true;
    private Map<String, String> extraParams = new HashMap<>();
    private boolean multiCamera = false;
    private boolean opening = false;
    public DaenerysCaptureStabilizationType stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    public boolean lowLightBoost = false;
    /**
     * While reopenSuspended is set, reopenCamera only sets reopenPending, and resumeReopen later
     * performs that single deferred reopen.
     */
    private boolean reopenSuspended = false;
    private boolean reopenPending = false;
    private int sessionId = CameraMatrixUtils.nextSessionId();
    /**
     * Set once each reader has delivered a frame, and reset by stopInternal. shouldDropFrame uses
     * them to start the two multi-camera streams together.
     */
    private boolean primaryFrameReceived = false;
    private boolean secondaryFrameReceived = false;
    /**
     * When true, setFpsRange ignores the requested range and pins auto exposure to 60..60 fps.
     */
    private boolean highFpsMode = false;

    public CameraUnitSession(CameraUnitSession oldSession, Context context,
            CameraSession.SessionListener listener,
            CameraSession.FrameCallback frameCallback, CameraMode resolutionConfig,
            CameraConfig sessionConfig) {
        this.context = context;
        this.listener = listener;
        this.frameCallback = frameCallback;
        this.resolutionConfig = resolutionConfig;
        this.sessionConfig = sessionConfig;
        // Must be constructed on a thread that has a Looper, because Handler() with no argument
        // uses the current thread's looper.
        handler = new Handler();
        this.lowLightBoost = sessionConfig.lowLightBoostEnabled;

        // Shared client from CameraUnitVideoMode; the session does not create its own.
        cameraUnitClient = CameraUnitVideoMode.getCameraUnitClient();

        // The controllers are built before the readiness check, so their getters return objects
        // even when the constructor fails early.
        zoomController = new ZoomController(this);
        flashController = new CameraUnitFlashController(this);
        afAeController = new CameraUnitAFAEController(this);
        pictureSizeTracker = new CameraUnitPictureController(this);
        this.multiCamera = sessionConfig.multiCameraEnabled;

        // The previous session is stopped before readiness is checked, so it ends even if this
        // session then fails to open.
        if (oldSession != null) {
            oldSession.stop();
        }

        // When the unit is not ready, the failure is reported through the listener (authentication
        // failure or generic error) and the constructor returns without choosing a camera or
        // opening one.
        if (!CameraUnitVideoMode.isCameraUnitReady(context, false)) {
            ErrorCode errorCode = CameraUnitVideoMode.isAuthenticationFailed() ? ErrorCode.CAMERA_UNIT_AUTHENTICATION_FAILED : ErrorCode.CAMERA_UNIT_ERROR;
            this.listener.onFailure(FailureType.ERROR, errorCode, new Exception("Do not support camera unit."));
            return;
        }

        configureCamera(this.sessionConfig.useFrontCamera);
        openCamera();
    }

    /**
     * Rules in priority order: multi-camera, then low-light boost (video mode), then front camera
     * (photo mode). For a rear camera other than ultra-wide, or any rear camera with ProSuperEIS
     * stabilization enabled, it is video mode unless stabilization is disabled or Off. Ultra-wide
     * without ProSuperEIS gets photo mode.
     */
    private void chooseCameraMode(boolean front) {
        if (this.multiCamera) {
            this.cameraMode = "multi_camera_mode";
        } else if (this.lowLightBoost) {
            this.cameraMode = "video_mode";
        } else if (front) {
            this.cameraMode = "photo_mode";
        } else if (this.captureDeviceType != CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera || (this.sessionConfig.videoStabilizationEnabledIfSupport && this.sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS)) {
            this.cameraMode = (!this.sessionConfig.videoStabilizationEnabledIfSupport || this.sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOff) ? "photo_mode" : "video_mode";
        } else {
            this.cameraMode = "photo_mode";
        }
    }

    /**
     * Reads cameraMode, so chooseCameraMode must run first; configureCamera keeps that order. It
     * may also rewrite cameraMode when the wide camera does not list it.
     */
    private void chooseCameraType(boolean front) {
        if (multiCamera) {
            cameraType = "rear_main_front_main";
            return;
        }
        if (front) {
            cameraType = "front_main";
        } else if (isSatModeAllowed()) {
            cameraType = "rear_sat";
        } else if (lowLightBoost) {
            cameraType = "rear_main";
        } else {
            // The supported modes for "rear_wide" are fetched up front for logging; they only
            // matter in the ultra-wide branch below. A missing map or key leaves an empty list.
            Map<String, List<String>> allSupportCameraModes = cameraUnitClient.getAllSupportCameraMode();
            List<String> list = new ArrayList<>();
            if (allSupportCameraModes != null && allSupportCameraModes.containsKey("rear_wide")) {
                list = allSupportCameraModes.get("rear_wide");
            }
            Log.i(TAG, "cameraSessionConfig.videoStabilizationEnabledIfSupport: " + sessionConfig.videoStabilizationEnabledIfSupport);
            Log.i(TAG, "cameraSessionConfig.stabilizationMode: " + sessionConfig.stabilizationMode);
            Log.i(TAG, "supportWideCameraMode: " + (list != null ? list : ""));
            Log.i(TAG, "supportWideCameraMode.contains(cameraMode): " + (list != null && list.contains(cameraMode) ? "true" : "false"));
            // ProSuperEIS with stabilization enabled forces the ultra-wide camera even when
            // another device type was requested.
            if ((sessionConfig.videoStabilizationEnabledIfSupport && sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS)
                    || captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
                cameraType = "rear_wide";
                // When rear_wide does not list the chosen mode, it switches to the other mode,
                // e.g. "video_mode" becomes "photo_mode". Any mode other than "video_mode" becomes
                // "video_mode".
                if (list == null || !list.contains(cameraMode)) {
                    if (cameraMode.equals("video_mode")) {
                        cameraMode = "photo_mode";
                    } else {
                        cameraMode = "video_mode";
                    }
                }
            } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInTelephotoCamera) {
                cameraType = "rear_tele";
            } else {
                cameraType = "rear_main";
            }
        }
    }

    /**
     * SAT is refused when SuperEIS or ProSuperEIS stabilization is enabled, when low-light boost
     * is on, when SAT is disabled in the config, or when the mode is not "video_mode". Otherwise
     * it is allowed only if the client lists "video_mode" under "rear_sat".
     */
    private boolean isSatModeAllowed() {
        boolean allowed = false;
        if (sessionConfig.videoStabilizationEnabledIfSupport) {
            if (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS
                    || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS) {
                return false;
            }
        }
        if (lowLightBoost) {
            return false;
        }
        if (!sessionConfig.satCameraEnabled) {
            return false;
        }
        if (!cameraMode.equals("video_mode")) {
            return false;
        }

        Map<String, List<String>> allSupportCameraMode = cameraUnitClient.getAllSupportCameraMode();
        if (allSupportCameraMode != null && allSupportCameraMode.get("rear_sat") != null) {
            if (allSupportCameraMode.get("rear_sat").contains(cameraMode)) {
                allowed = true;
            }
        }
        return allowed;

    }

    /**
     * Mode before type, because chooseCameraType and isSatModeAllowed both read cameraMode.
     */
    private void configureCamera(boolean front) {
        chooseCameraMode(front);
        Log.i(TAG, "CameraMode: " + cameraMode);
        chooseCameraType(front);
        Log.i(TAG, "CameraType: " + cameraType);
    }

    /**
     * Starts an asynchronous open; results arrive through CameraUnitStateCallback on the handler.
     */
    private void openCamera() {
        checkThread();
        this.opening = true;
        Log.i(TAG, "Opening camera");
        // processFrame uses this timestamp both as the first-frame flag and as the start of the
        // open-to-first-frame interval given to the listener.
        this.openStartTime = SystemClock.uptimeMillis();
        this.listener.onStartOpenCamera(this.openStartTime);
        // Each open gets a new session id, which processFrame stamps on every frame so frames can
        // be told apart across reopens.
        this.sessionId = CameraMatrixUtils.nextSessionId();
        this.openCount = 0;
        this.cameraUnitClient.openCamera(this.cameraType, new CameraUnitStateCallback(), this.handler);
    }


    /**
     * Throws IllegalStateException unless called on the thread of the handler's looper, i.e. the
     * thread that constructed the session.
     */
    private void checkThread() {
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    private CameraUnitModeManager getPrimaryReader() {
        if (primaryReader == null) {
            // The listener runs per frame: it applies the multi-camera start gate, processes the
            // frame and its original frame, sets the multi-camera role, forwards the frame and
            // marks this reader as started.
            primaryReader = new CameraUnitModeManager(handler, context, new CameraFrameProducer.FrameListener() {
                @Override
                public void onFrame(VideoFrame videoFrame) {
                    if (shouldDropFrame(true)) {
                        return;
                    }
                    VideoFrame processedFrame = null;
                    if (videoFrame != null) {
                        // Capture markers are applied on this stream when not in multi-camera
                        // mode, or in multi-camera mode when the rear camera is selected, matching
                        // getActiveReader.
                        processedFrame = processFrame(videoFrame, false, !multiCamera || !sessionConfig.useFrontCamera);
                        if (processedFrame != null && videoFrame.originalFrame != null) {
                            // The original frame goes through the same timestamp handling but
                            // never takes capture markers, and it is exempt from the PTS order
                            // check.
                            processedFrame.originalFrame = processFrame(videoFrame.originalFrame, true, false);
                        }
                    }
                    if (processedFrame != null) {
                        if (multiCamera) {
                            // Role is 1 when the front camera is selected, else 0; the secondary
                            // reader sets the opposite value, so the two streams always carry
                            // different roles.
                            processedFrame.attributes.setMultiCameraRole(sessionConfig.useFrontCamera ? 1 : 0);
                        }
                        frameCallback.onFrameCaptured(CameraUnitSession.this, processedFrame);
                        // Set only after a frame is actually delivered, so a frame that
                        // processFrame drops does not count as this stream's start.
                        primaryFrameReceived = true;
                    }
                }

                @Override
                public void onError(Exception exception) {
                    // A read error stops the whole session (both readers and the device) before
                    // the failure is reported.
                    Log.e(TAG, "Camera read error = " + exception.getMessage());
                    stop();
                    listener.onFailure(CameraSession.FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, exception);
                }
            });
        }
        return primaryReader;
    }

    private CameraUnitModeManager getSecondaryReader() {
        if (secondaryReader == null) {
            secondaryReader = new CameraUnitModeManager(handler, context, new CameraFrameProducer.FrameListener() {
                @Override
                public void onFrame(VideoFrame videoFrame) {
                    if (shouldDropFrame(false)) {
                        return;
                    }
                    VideoFrame processedFrame = null;
                    if (videoFrame != null) {
                        // Mirrors the primary reader: this stream applies capture markers only in
                        // multi-camera mode with the front camera selected.
                        processedFrame = processFrame(videoFrame, false, multiCamera && sessionConfig.useFrontCamera);
                        if (processedFrame != null && videoFrame.originalFrame != null) {
                            processedFrame.originalFrame = processFrame(videoFrame.originalFrame, true, false);
                        }
                    }

                    if (processedFrame != null) {
                        if (multiCamera) {
                            processedFrame.attributes.setMultiCameraRole(!sessionConfig.useFrontCamera ? 1 : 0);
                        }
                        frameCallback.onFrameCaptured(CameraUnitSession.this, processedFrame);
                        secondaryFrameReceived = true;
                    }
                }

                @Override
                public void onError(Exception exception) {
                    Log.e(TAG, "Camera read error = " + exception.getMessage());
                    stop();
                    listener.onFailure(CameraSession.FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, exception);
                }
            });
        }
        return secondaryReader;
    }

    // In multi-camera mode, drops this reader's frames until the other reader has delivered its first frame.
    private boolean shouldDropFrame(boolean primary) {
        // Example with the front camera selected: primary frames pass, while secondary frames (the
        // active stream per getActiveReader) are dropped until primaryFrameReceived is set. With
        // the rear camera selected, the roles swap.
        if (!multiCamera || sessionConfig.useFrontCamera == primary) {
            return false;
        }
        return sessionConfig.useFrontCamera ? !primaryFrameReceived : !secondaryFrameReceived;
    }

    /**
     * Returns the same frame object after changing it in place, or null when its timestamp does
     * not advance. isOriginalFrame skips the order check, and checkCapture enables capture and
     * bracket tagging.
     */
    private VideoFrame processFrame(VideoFrame videoFrame, boolean isOriginalFrame, boolean checkCapture) {
        boolean firstFrame = false;
        long nanoTime = System.nanoTime();
        // openStartTime is cleared below, so only the first frame after an open gets the
        // first-frame flag and the calibration.
        if (this.openStartTime != 0) {
            firstFrame = true;
        }
        if (this.openStartTime != 0) {
            if (this.sensorTimestampValid) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // The sensor timestamp is in milliseconds of elapsed realtime. A gap above 1000 ms
                // switches to the local clock and reports the gap in ms.
                if (Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos()) - videoFrame.timestamp) > 1000) {
                    this.sensorTimestampValid = false;
                    this.frameCallback.onReportError(ErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR, (int) (TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos) - videoFrame.timestamp));
                    Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + (TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos) - videoFrame.timestamp));
                } else {
                    // Example: nanoTime 9,000,000,000 and elapsedRealtimeNanos 5,000,000,000 give
                    // an offset of 4,000,000,000. A later frame stamped 5,033 ms then becomes
                    // 9,033,000,000 ns.
                    this.sensorTimeOffset = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                }
            }
            Log.i(TAG, "onReceivedFirstFrame");
            this.listener.onReceivedFirstFrame(this.openStartTime, SystemClock.uptimeMillis());
            this.openStartTime = 0;
        }
        if (this.sensorTimestampValid) {
            nanoTime = TimeUnit.MILLISECONDS.toNanos(videoFrame.timestamp) + this.sensorTimeOffset;
        }
        // Applies only to the main stream in single-camera mode. In multi-camera mode two streams
        // interleave, and an original frame shares its parent's time. A rejected frame reports the
        // gap and returns null, and the reader then drops it.
        if (this.lastPtsNs >= nanoTime && !isOriginalFrame && !this.multiCamera) {
            Log.e(TAG, "error lastPtsNs(" + this.lastPtsNs + ") >= ptsNs(" + nanoTime + ")");
            this.frameCallback.onReportError(ErrorCode.CAMERA_2_PTS_ERROR, (int) (this.lastPtsNs - nanoTime));
            return null;
        }
        // Updated for original frames too, so a later main frame is compared against whichever
        // frame was processed last.
        this.lastPtsNs = nanoTime;
        FrameMonitor frameMonitor = this.frameMonitor.get();
        if (frameMonitor != null) {
            frameMonitor.onFrameProcessed(FrameProcessThread.kCameraFrameProcessThread, TimeUnit.NANOSECONDS.toMillis(nanoTime));
        }
        // The frame's timestamp is rewritten in milliseconds on the rebased clock. Precision below
        // one millisecond in nanoTime is lost here.
        videoFrame.timestamp = TimeUnit.NANOSECONDS.toMillis(nanoTime);
        videoFrame.attributes.setMetadata(this.metaDataBuilder.build());
        // Example with bracketCount 3: the first three frames past the deadline are tagged index
        // 0, 1 and 2 of 3, and the fourth eligible frame only clears pendingCapture. With count 0,
        // a single frame is tagged and the request is cleared at once.
        if (this.pendingCapture != null && TimeUtils.now() - this.pendingCapture.deadline >= 0 && checkCapture) {
            if (this.bracketCount == 0) {
                videoFrame.attributes.setIsCaptured(true);
                this.pendingCapture = null;
            } else if (this.bracketIndex < this.bracketCount) {
                BracketImageContext.Builder bracketImageContextBuilder = BracketImageContext.newBuilder();
                bracketImageContextBuilder.setIndex(this.bracketIndex++);
                bracketImageContextBuilder.setCount(this.bracketCount);
                videoFrame.attributes.setBracketImageContext(bracketImageContextBuilder.build());
                videoFrame.attributes.setIsCaptured(true);
            } else {
                this.pendingCapture = null;
            }
        }
        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        videoFrame.attributes.setIsFirstFrame(firstFrame);
        videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        videoFrame.attributes.setCameraSessionId((long) sessionId);
        return videoFrame;
    }

    /**
     * The active reader's physical camera type list decides the stream count: a second reader is
     * added only when more than one type is listed. Requires cameraDeviceInfo to be set.
     */
    private List<CameraUnitModeManager> getReaders() {
        List<String> physicalCameraTypeList = this.cameraDeviceInfo.getPhysicalCameraTypeList();
        List<CameraUnitModeManager> list = new ArrayList<>();
        list.add(getPrimaryReader());
        if (physicalCameraTypeList.size() > 1) {
            list.add(getSecondaryReader());
        }
        return list;
    }

    /**
     * Restarts preview with one surface per reader, keyed by that reader's camera id. It does
     * nothing after stop() and reports a failure if no device is open.
     */
    protected void startPreview() {
        Log.i(TAG, "Start preview");
        if (isRunning()) {
            if (cameraDevice == null) {
                Log.e(TAG, "Camera device is null when start preview");

                listener.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, new Exception("Camera device is null when start preview"));
                return;
            }

            // Creating the readers here (through getReaders) is what makes their surfaces exist
            // before preview starts.
            Map surfaceMap = new HashMap();
            for (CameraUnitModeManager cameraUnitModeManager : getReaders()) {
                surfaceMap.put(cameraUnitModeManager.cameraId, cameraUnitModeManager.getSurface());
            }
            cameraDevice.startPreview(surfaceMap, new CameraPreviewCallback() {
            }, handler);
        }
    }

    @Override
    public void stop() {
        checkThread();
        // Clearing running first makes any later startPreview, such as one triggered by fps
        // updates, a no-op.
        running = false;
        Log.i(TAG, "Stop");
        stopInternal();
    }

    /**
     * Shared by stop() and reopenCamera. Unlike stop(), it leaves running set, so a reopen can
     * restart preview. Readers are dropped, so the next preview creates fresh ones.
     */
    private void stopInternal() {
        checkThread();
        Log.i(TAG, "Stop internal");
        Log.i(TAG, "CameraUnitSession stopping...");
        stopCaptureSession();

        if (primaryReader != null) {
            primaryReader.releaseFrameProducer();
            primaryReader = null;
        }
        if (secondaryReader != null) {
            secondaryReader.releaseFrameProducer();
            secondaryReader = null;
        }

        // Resetting the flags makes the multi-camera start gate apply again after a reopen.
        primaryFrameReceived = false;
        secondaryFrameReceived = false;
        Log.i(TAG, "CameraUnitSession stop done.");
    }

    @Override
    public boolean isMultiCameraEnabled() {
        return this.multiCamera;
    }

    @Override
    public void suspendReopen() {
        this.reopenSuspended = true;
    }

    @Override
    public void resumeReopen() {
        // Any number of reopen requests made while suspended collapse into one reopen here.
        this.reopenSuspended = false;
        if (this.reopenPending) {
            this.reopenPending = false;
            reopenCamera();
        }
    }

    @Override
    public boolean isMultiCameraRunning() {
        return this.multiCamera && this.cameraMode != null && this.cameraMode.equals("multi_camera_mode");
    }

    @Override
    public void switchCamera(boolean front) {
        try {
            cameraDevice.setParameter("rear_main", CameraParameter.FLASH_MODE, "off");
            startPreview();
            sessionConfig.useFrontCamera = front;
            getFlashController().reset();
            getZoomController().reset();
        } catch (Exception e) {
            Log.e(TAG, "switchCamera failed!");
        } finally {
            sessionConfig.useFrontCamera = front;
        }
    }

    /**
     * cameraDevice is nulled in finally, so a failing close still leaves the session treating the
     * device as gone. AF/AE state is reset either way.
     */
    private void stopCaptureSession() {
        Log.i(TAG, "Stop capture session");

        if (cameraDevice != null) {
            try {
                Log.i(TAG, "Camera device close");
                cameraDevice.close(true);
                Log.i(TAG, "Camera device close finish.");
            } catch (Throwable e) {
                Log.e(TAG, "Stop capture session error occured: " + e);
            } finally {
                cameraDevice = null;
            }

        }

        if (afAeController != null) {
            afAeController.reset();
        }
    }

    @Override
    public int getCameraOrientation() {
        // Falls back to 0 degrees when no reader or device info is available yet.
        return (getActiveReader() == null || getActiveReader().deviceInfo == null) ? 0 : ((Integer) getActiveReader().deviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION)).intValue();
    }

    @Override
    public CameraSize[] getPreviewSizes() {
        return getActiveReader() == null ? null : getActiveReader().getPreviewSizes();
    }

    public String getCameraType() {
        // The combined multi-camera type and a null type map to "front_main" or "rear_main" based
        // on the selected camera, so per-camera parameter calls always name one physical camera.
        return (this.cameraType == null || this.cameraType.equals("rear_main_front_main")) ? this.sessionConfig.useFrontCamera ? "front_main" : "rear_main" : this.cameraType;
    }

    @Override
    public CameraSize[] getPictureSizes() {
        return getActiveReader() == null ? null : getActiveReader().getPictureSizes();
    }

    @Override
    public CameraSize[] getRecordingSizes() {
        return getActiveReader() == null ? null : getActiveReader().getVideoSizes();
    }

    @Override
    public ZoomController getZoomController() {
        return this.zoomController;
    }

    @Override
    public FlashController getFlashController() {
        return this.flashController;
    }

    @Override
    public AFAEController getAFAEController() {
        return this.afAeController;
    }

    @Override
    public void enableVideoStabilizationIfSupport(boolean enabled) {
        Log.i(TAG, "enableVideoStabilizationIfSupport: " + enabled);
        if (this.multiCamera) {
            return;
        }
        if (enabled != this.sessionConfig.videoStabilizationEnabledIfSupport) {
            this.sessionConfig.videoStabilizationEnabledIfSupport = enabled;

            if (this.sessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeAuto && this.sessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeEIS && this.sessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS && this.sessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
                return;
            }
            // Low-light boost is cleared because chooseCameraMode ranks it above stabilization;
            // leaving it on would keep "video_mode" on the main camera whatever the stabilization
            // setting.
            this.lowLightBoost = false;
            reopenCamera();
        }
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return this.stabilizationType;
    }

    @Override
    public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode daenerysCaptureStabilizationMode, boolean front) {
        Log.i(TAG, "setVideoStabilizationMode: " + daenerysCaptureStabilizationMode + ", isFront: " + front);
        Log.i(TAG, "cameraSessionConfig.videoStabilizationEnabledIfSupport: " + this.sessionConfig.videoStabilizationEnabledIfSupport);
        // Ignored in multi-camera mode, for the non-selected camera side, or when the mode is
        // unchanged.
        if (this.multiCamera || front != this.sessionConfig.useFrontCamera || daenerysCaptureStabilizationMode == this.sessionConfig.stabilizationMode) {
            return;
        }
        // The new mode is stored even when stabilization is disabled; it then takes effect at the
        // next reopen triggered by something else.
        this.sessionConfig.stabilizationMode = daenerysCaptureStabilizationMode;

        if (!this.sessionConfig.videoStabilizationEnabledIfSupport) {
            return;
        }
        // ProSuperEIS targets the ultra-wide device and every other mode targets wide-angle, which
        // chooseCameraType then maps to a camera type.
        if (daenerysCaptureStabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
            this.captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        } else {
            this.captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }
        this.lowLightBoost = false;
        reopenCamera();
    }

    @Override
    public CameraSize getPreviewSize() {
        // CameraSize.EMPTY rather than null is returned when no reader or size is known yet.
        if (getActiveReader() == null) {
            return CameraSize.EMPTY;
        }
        CameraSize cameraSize = getActiveReader().previewSize;
        return cameraSize == null ? CameraSize.EMPTY : cameraSize;
    }

    @Override
    public CameraSize getCaptureSize() {
        if (getActiveReader() == null) {
            return CameraSize.EMPTY;
        }
        CameraSize cameraSize = getActiveReader().frameSize;
        return cameraSize == null ? CameraSize.EMPTY : cameraSize;
    }

    @Override
    public CameraSize getPictureSize() {
        return this.pictureSizeTracker.getPictureSize();
    }

    @Override
    public float getFocalLength() {
        // Without an active reader, fixed default values are returned: 4.6 for focal length here
        // and 65 degrees for the horizontal view angle.
        if (getActiveReader() == null) {
            return 4.6F;
        }
        return getActiveReader().getFocalLength();
    }

    /**
     * In multi-camera mode, the secondary reader serves the front camera and the primary serves
     * the rear; otherwise the primary is the only reader.
     */
    protected CameraUnitModeManager getActiveReader() {
        if (!this.multiCamera) {
            return primaryReader;
        }
        return this.sessionConfig.useFrontCamera ? secondaryReader : primaryReader;
    }

    @Override
    public float getHorizontalViewAngle() {
        if (getActiveReader() == null) {
            return 65.0F;
        }
        return getActiveReader().getHorizontalViewAngle();
    }

    @Override
    public boolean isZeroShutterLagSupported() {
        return false;
    }

    @Override
    public boolean setFrameRateRange(int minFps, int maxFps) {
        sessionConfig.minFps = minFps;
        sessionConfig.maxFps = maxFps;
        return updateFpsRange(minFps, maxFps);
    }

    @Override
    public boolean updateFpsRange(int minFps, int maxFps) {
        // Clamps the request into the configured bounds. Example: config 15..30 and a request of
        // 10..60 gives 15..30. The preview is then restarted so the range takes effect; true is
        // returned whatever setFpsRange returns.
        maxFps = Math.min(maxFps, this.sessionConfig.maxFps);
        minFps = Math.max(minFps, this.sessionConfig.minFps);
        setFpsRange(minFps, maxFps);
        startPreview();

        return true;
    }

    /**
     * Returns false with no active reader or with min > max. A non-positive min defers to
     * setMaxFpsRange.
     */
    private boolean setFpsRange(int minFps, int maxFps) {
        if (getActiveReader() == null) return false;

        if (this.highFpsMode) {
            Log.i(TAG, "CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE: {60, 60}");
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range(60, 60));
            return true;
        }

        if (minFps > maxFps) {
            Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
            return false;
        }
        if (minFps <= 0) {
            return setMaxFpsRange(maxFps);
        }
        Range<Integer> fixFpsRange = null;
        // The first supported range that fully contains the request is enough, and the requested
        // bounds are used as given. Example: supported [15,30] and request 20..30 sets 20..30.
        for (Range<Integer> temp : getActiveReader().fpsRanges) {
            Range<Integer> listFpsRange = temp;
            if (listFpsRange.getUpper().intValue() >= maxFps && minFps >= listFpsRange.getLower().intValue()) {
                fixFpsRange = new Range<>(Integer.valueOf(minFps), Integer.valueOf(maxFps));
                break;
            }
        }
        if (fixFpsRange != null) {
            Log.i(TAG, "setPreviewFpsRange : " + fixFpsRange.getLower() + " ~ " + fixFpsRange.getUpper());
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fixFpsRange);
            return true;
        }
        // When no supported range contains both bounds, the minimum is dropped and only the
        // maximum is matched.
        return setMaxFpsRange(maxFps);
    }

    private boolean setMaxFpsRange(int maxFps) {
        Range<Integer> maxFpsRange;
        if (getActiveReader() == null) {
            return false;
        }

        // Picks the supported range containing maxFps with the lowest lower bound.
        Range<Integer> bestFpsRange = null;
        for (Range<Integer> listFpsRange : getActiveReader().fpsRanges) {
            if (listFpsRange.getUpper().intValue() >= maxFps && maxFps >= listFpsRange.getLower().intValue()) {
                // Example: supported [24,30], [15,30] and [30,30] with maxFps 30 selects [15,30].
                // The range sent is that lower bound up to maxFps, so maxFps 25 against [15,30]
                // sends 15..25.
                if (bestFpsRange == null || listFpsRange.getLower().intValue() < bestFpsRange.getLower().intValue()) {
                    bestFpsRange = listFpsRange;
                }
            }
        }
        if (bestFpsRange != null) {
            maxFpsRange = new Range<>(bestFpsRange.getLower(), Integer.valueOf(maxFps));
            Log.i(TAG, "setPreviewFpsRange : " + maxFpsRange.getLower() + " ~ " + maxFpsRange.getUpper());
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, maxFpsRange);
            return true;
        }
        return false;
    }

    @Override
    public void takePicture(CameraController.TakePictureCallback callback, boolean mute) {
        // Tries a full-resolution picture through the picture controller when system capture is
        // enabled or the controller is ready. If that is not attempted or returns false, the next
        // preview frame is tagged as the capture.
        if ((this.sessionConfig.systemTakePictureEnabled || this.pictureSizeTracker.isReady()) && this.pictureSizeTracker.takePicture(callback)) {
            return;
        }
        markNextFramesToCapture((long) 0, 0);
    }


    protected boolean isRunning() {
        return this.running;
    }

    /**
     * Replaces any earlier request. The deadline is delay units past TimeUtils.now(), and count 0
     * means a single captured frame instead of a bracket.
     */
    @Override
    public void markNextFramesToCapture(long delay, int count) {
        Log.i(TAG, "markNextFramesToCapture");
        pendingCapture = new PendingCapture();
        pendingCapture.deadline = TimeUtils.now() + delay;
        bracketCount = count;
        bracketIndex = 0;
    }

    @Override
    public void setEnableHdr(boolean enabled) {
    }

    @Override
    public void setZeroShutterLagIfSupportEnabled(boolean enabled) {
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
        if (multiCamera) {
            return;
        }
        Log.i(TAG, "current captureDeviceType: " + this.captureDeviceType + ", new captureDeviceType: " + captureDeviceType);
        if (getCaptureDeviceType() == captureDeviceType) {
            return;
        }
        this.captureDeviceType = captureDeviceType;

        // Keeps stabilization consistent with the device: wide-angle moves ProSuperEIS down to
        // SuperEIS, and ultra-wide moves SuperEIS up to ProSuperEIS.
        if (this.sessionConfig.videoStabilizationEnabledIfSupport) {
            if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                if (this.sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
                    this.sessionConfig.stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS;
                }
            } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera && this.sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS) {
                this.sessionConfig.stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS;
            }
        }
        // A SAT camera switches between ultra-wide and wide by zoom alone, without reopening: 1.0
        // for wide-angle, minimum zoom otherwise.
        if (this.cameraType.equals("rear_sat")) {
            getZoomController().setZoom(captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera ? 1.0f : getZoomController().getMinZoom());
            return;
        }
        this.lowLightBoost = false;
        reopenCamera();

    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        if (this.cameraType.equals("rear_wide")) {
            return CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        }
        if (this.cameraType.equals("rear_sat")) {
            return getZoomController().getZoom() < 1.0d ? CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera : CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }
        return captureDeviceType;
    }

    @Override
    public void updatePreviewResolution(CameraSize size) {
        Log.i(TAG, "update preview resolution: " + size);
        resolutionConfig.previewResolution = size;
        getActiveReader().configureResolution();
    }

    @Override
    public void resetRequestPreviewSize(int width, int height, int maxSize) {
        if (multiCamera) {
            return;
        }
        // The new request is stored before the selector is built, so the selector chooses from the
        // updated request and max size.
        resolutionConfig.requestPreviewSize = new CameraSize(width, height);
        this.resolutionConfig.maxPreviewSize = maxSize;
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionConfig, CameraRotationUtils.isRotated(getCameraOrientation()), getPreviewSizes(), getPictureSizes());
        boolean needRestart = false;
        if (getActiveReader() == null) {
            return;
        }

        // A restart is needed only when both the current and the newly selected preview size are
        // known and differ. The selection is applied to the reader either way.
        if (!(getActiveReader().previewSize == null || resolutionSelector.getPreviewSize() == null || getActiveReader().previewSize.equals(resolutionSelector.getPreviewSize()))) {
            needRestart = true;
        }
        getActiveReader().applySelection(resolutionSelector);
        if (needRestart) {
            Log.i(TAG, "Restart capture sessoion due to resetRequestPreviewSize width: " + width + ", height: " + height + ", maxSize: " + maxSize);
            reopenCamera();
        }
    }

    @Override
    public void updateRequestPictureConfig(int width, int height, boolean highResolution) {
        if (multiCamera) {
            return;
        }
        if (getActiveReader() == null) {
            return;
        }

        CameraSize cameraSize = new CameraSize(width, height);
        // A repeat of the same requested picture size is logged and ignored, so no selector is
        // built and no reopen happens.
        if (cameraSize.equals(this.resolutionConfig.requestPictureSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }
        this.resolutionConfig.requestPictureSize = cameraSize;
        ResolutionSelector resolutionSelector = new ResolutionSelector(this.resolutionConfig, CameraRotationUtils.isRotated(getCameraOrientation()), getPreviewSizes(), getPictureSizes());
        // Restart when the picture controller's current size and the newly selected picture size
        // are both known and differ.
        boolean needRestart = (pictureSizeTracker.getPictureSize() == null || resolutionSelector.getPictureSize() == null || pictureSizeTracker.getPictureSize().equals(resolutionSelector.getPictureSize())) ? false : true;
        getActiveReader().applySelection(resolutionSelector);
        if (needRestart) {
            Log.i(TAG, "Restart capture sessoion due to updateRequestPictureConfig width: " + width + ", height: " + height);
            reopenCamera();
        }
    }

    // While reopening is suspended, the request is remembered and carried out by resumeReopen().
    private void reopenCamera() {
        Log.i(TAG, "Re open camera");
        if (reopenSuspended) {
            reopenPending = true;
        } else if (!opening) {
            stopInternal();
            configureCamera(sessionConfig.useFrontCamera);
            openCamera();
        }
    }

    @Override
    public int getMaxPreviewFps() {
        return getActiveReader() == null ? 0 : getActiveReader().getMaxFrameRate();
    }

    @Override
    public boolean isFrontCamera() {
        return sessionConfig.useFrontCamera;
    }

    @Override
    public void enableMultiCamera() {
        if (isMultiCameraRunning())
            return;
        multiCamera = true;
        lowLightBoost = false;
        if (cameraDevice == null) {
            return;
        }
        reopenCamera();
    }

    @Override
    public void disableMultiCamera() {
        // Proceeds when the flag is set or the last chosen mode is still multi-camera, so a mode
        // left over after the flag was cleared can still be torn down.
        if (!multiCamera) {
            if (cameraMode == null || !cameraMode.equals("multi_camera_mode"))
                return;
        }
        multiCamera = false;
        if (cameraDevice == null) {
            return;
        }
        reopenCamera();
    }

    @Override
    public boolean isZeroShutterLagEnabled() {
        return false;
    }

    @Override
    public boolean isHdrSupported() {
        return false;
    }

    @Override
    public void setEnableLowLightBoost(boolean enabled) {
        Log.i(TAG, "setEnableLowLightBoost: " + enabled);
        if (!isLowLightBoostSupported()) {
            return;
        }
        if (lowLightBoost != enabled) {
            lowLightBoost = enabled;
            reopenCamera();
        }
    }

    @Override
    public boolean isLowLightBoostSupported() {
        return !this.multiCamera;
    }

    @Override
    public boolean isLowLightBoostEnabled() {
        return this.lowLightBoost;
    }

    /**
     * With no active reader, an identity matrix is returned; otherwise the previewSize and
     * frameSize recorded on the reader are used.
     */
    public Matrix getPreviewTransformMatrix(CameraSize cameraSize, DisplayLayout displayLayout) {
        if (getActiveReader() == null) {
            return new Matrix();
        }

        int orientation = getCameraOrientation();
        CameraSize previewSize = getActiveReader().previewSize;
        CameraSize frameSize = getActiveReader().frameSize;
        // For 90 or 270 degree sensors, width and height are swapped, e.g. a 1920x1080 preview
        // becomes 1080x1920, before building the matrix.
        if (orientation % 180 != 0) {
            previewSize = new CameraSize(previewSize.getHeight(), previewSize.getWidth());
            frameSize = new CameraSize(frameSize.getHeight(), frameSize.getWidth());
        }
        return CameraUnitTransforms.getTransformMatrix(getActiveReader().deviceInfo, this.sessionConfig.useFrontCamera, CameraRotationUtils.getDisplayRotation(this.context), 0, cameraSize, previewSize, frameSize, displayLayout, CameraMatrixUtils.toRectF(CameraUnitAFAEController.getNormalizedRect()));
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        this.frameMonitor = new WeakReference<>(frameMonitor);
    }

    /**
     * Uses getCameraType, so in multi-camera mode the parameter goes to the currently selected
     * physical camera.
     */
    public <T> void setPreviewParameter(CameraParameter.PreviewKey<T> key, T value) {
        setPreviewParameter(getCameraType(), key, value);
    }

    public <T> void setPreviewParameter(String cameraType, CameraParameter.PreviewKey<T> key, T value) {
        cameraDevice.setParameter(cameraType, key, value);
    }

    public <T> void setRequestParameter(CaptureRequest.Key<T> key, T value) {
        setRequestParameter(getCameraType(), key, value);
    }

    public <T> void setRequestParameter(String cameraType, CaptureRequest.Key<T> key, T value) {
        cameraDevice.setParameter(cameraType, key, value);
    }

    public <T> T getCharacteristic(CameraCharacteristics.Key<T> key) {
        // Returns null while no reader exists, e.g. before preview has started or after stop.
        if (getActiveReader() == null) return null;
        return (T) getActiveReader().deviceInfo.get(key);
    }

    public <T> List<T> getPreviewParameterRange(CameraParameter.PreviewKey<T> key) {
        if (getActiveReader() == null) return null;
        return getActiveReader().deviceInfo.getPreviewParameterRange(key);
    }


    private class CameraUnitStateCallback extends CameraStateCallback {

        private CameraUnitStateCallback() {
        }
    }

    /**
     * The deadline is in TimeUtils.now() units; processFrame starts tagging once now minus the
     * deadline is zero or more.
     */
    private class PendingCapture {
        public long deadline = 0;

    }
}
