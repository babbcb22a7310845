/*
 * Presents one CameraController built on up to two CameraControllerImpl instances: a main
 * controller, plus, after openSubCamera, a front-camera sub controller while the main runs the
 * back camera at 720x1280. Both controllers feed one shared listener, which tags each frame with
 * source id 0 or 1 depending on whether its camera faces the requested direction, then publishes
 * it. State changes are replayed on the main thread. The main controller's step from Opening to
 * Preview is what lets a pending sub camera open. Most settings and queries go to whichever
 * controller faces the current direction, and after dispose they become no-ops that return
 * defaults.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.CaptureListener;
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
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.StabilizationController;

/**
 * As a CaptureListener, its recording and capture-preview hooks near the end are passed to the
 * controller chosen by getMainController.
 */
public class MultiCameraControllerImpl extends CameraController implements CaptureListener {
    static final String TAG = "MultiCameraControllerImpl";

    /**
     * Shared by all instances and bound to the main looper, so posted runnables run on the UI
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    static {
        // Loads the native library when the class is initialized, before the constructor calls
        // nativeCreateCameraController.
        NativeLibraryLoader.load();
    }

    private Context context;
    private StateCallback stateCallback;
    /**
     * The frame monitor, stats holder and zoom listener keep the last values callers passed in, so
     * each newly built main controller can be given them again.
     */
    private FrameMonitor frameMonitor;
    /**
     * Private copy of the constructor's config. Every rebuilt controller starts from it, and
     * closeSubCamera compares against its original resolution.
     */
    private DaenerysCaptureConfig config;
    private StatsHolder statsHolder;
    private StabilizationController.ZoomListener zoomListener;

    private final CameraPositionChangeCallback cameraPositionChangeCallback;

    /**
     * Replaced, not reset, whenever its facing or size must change. It is volatile because the
     * posted state callback reads it on the main thread.
     */
    private volatile CameraControllerImpl mainController;
    /**
     * Exists only in dual mode and is always on the front camera; it stays null until the main
     * camera has reached preview.
     */
    private CameraControllerImpl subController;
    /**
     * Set when the current main moves from Opening to Preview, and cleared when a main is rebuilt
     * or preview stops. It gates sub creation and decides whether switchCamera rebuilds the main
     * or delegates to it.
     */
    private volatile boolean isMainCameraOpened = false;
    /**
     * True between openSubCamera and closeSubCamera; it selects the dual-mode paths in getState,
     * getMainController, switchCamera and the two config updates.
     */
    private volatile boolean needSubController;
    /**
     * Set last in dispose; after that, checkIsValid turns every guarded call into a no-op.
     */
    private volatile boolean disposed = false;
    /**
     * The requested facing. In dual mode it can differ from the main controller's camera, and then
     * the sub stands in for the current direction.
     */
    private volatile boolean isFrontCamera;
    /**
     * Handle from nativeCreateCameraController; it is destroyed in dispose and returned by
     * getNativeCameraController.
     */
    private long nativeCameraController;


    /**
     * One listener is passed to every controller built here, so frames from both cameras reach
     * publishMediaFrame.
     */
    private FrameDataListener dataListener = new FrameDataListener() {
        @Override
        public void onFrame(CameraController cameraController, VideoFrame frame) {
            // 0 for frames from the camera facing the current direction, 1 for the other one
            frame.attributes.setSourceId(
                    cameraController.isFrontCamera() == isFrontCamera ? 0
                            : 1);
            // Locks the listener instance, so frames delivered by the main and sub controllers are
            // published one at a time.
            synchronized (this) {
                publishMediaFrame(frame);
            }
        }
    };

    /**
     * One state callback is shared by every controller built here; reports are filtered by
     * controller identity and facing before they go out.
     */
    private StateCallback cameraStateCallBack = new StateCallback() {
        @Override
        public void onStateChanged(CameraController controller,
                                   CameraState newState,
                                   CameraState oldState) {
            // The handling runs on the main thread: inline if the call is already there, otherwise
            // posted.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs after posting and compares with the current fields, so
                    // reports from a disposed, replaced controller are dropped.
                    if (controller != mainController && controller != subController) {
                        return;
                    }

                    // The log label comes from facing, not identity: whichever camera faces the
                    // requested direction is logged as main.
                    if (controller.isFrontCamera() == isFrontCamera) {
                        Log.d(TAG, "Main controller newState: " + newState
                                + " oldState: " + oldState);
                    } else {
                        Log.d(TAG, "Sub controller newState: " + newState
                                + " oldState: " + oldState);
                    }

                    // Only the current main's step from Opening to Preview counts as opened. For
                    // example, openSubCamera on a front 1080p main rebuilds it as a back 720x1280
                    // main; when that main reaches preview, this calls openSubCamera again, which
                    // now creates the front sub.
                    if (newState == CameraState.PreviewState
                            && oldState == CameraState.OpeningState
                            && controller == mainController) {
                        isMainCameraOpened = true;
                        if (needSubController) {
                            openSubCamera();
                        }
                    }

                    // Only the controller facing the requested direction reaches the caller's
                    // callback; the other camera's state changes are not passed on.
                    if (controller.isFrontCamera() != isFrontCamera) {
                        return;
                    }
                    if (stateCallback != null) {
                        stateCallback.onStateChanged(controller, newState, oldState);
                    }
                }
            });
        }

        @Override
        public void onError(ErrorCode errorCode,
                            Exception ex) {
            Log.e(TAG, "Controller open camera failed errorCode: " + errorCode + ", e: " + ex);
            // Errors are forwarded directly on the calling thread, not posted, and are not
            // filtered by controller.
            if (stateCallback != null) {
                stateCallback.onError(errorCode, ex);
            }
        }
    };

    public static void runOnMainThread(Runnable runnable) {
        // Comparing loopers lets code already on the main thread run synchronously instead of
        // being queued behind other messages.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public MultiCameraControllerImpl(Context context,
                                     DaenerysCaptureConfig config,
                                     StateCallback stateCallback,
                                     CameraPositionChangeCallback cameraPositionChangeCallback) {
        this.stateCallback = stateCallback;
        this.context = context;
        this.cameraPositionChangeCallback = cameraPositionChangeCallback;
        this.config = DaenerysCaptureConfig.newBuilder(config).build();
        // The starting facing comes from the caller's config; afterwards only switchCamera changes
        // it.
        isFrontCamera = config.getUseFrontCamera();
        // One native controller is created per instance and receives the target fps from the
        // copied config.
        nativeCameraController = nativeCreateCameraController();
        nativeUpdateTargetFps(nativeCameraController, this.config.getTargetFps());
        // Starts in single mode: one main controller on the configured facing and no sub.
        mainController = new CameraControllerImpl(context, config, cameraStateCallBack,
                dataListener, null, false, null);
        // statsHolder is still null here, so this call only stores null and pushes nothing to the
        // controller.
        setStats(statsHolder);
    }

    @Override
    public CameraState getState() {
        if (!checkIsValid()) {
            // After dispose, the state is reported as Idle.
            return CameraState.IdleState;
        }
        // In dual mode the reported state is the sub's, and Opening while the sub is still null,
        // so Preview is reported only once the front sub reaches it.
        if (needSubController) {
            if (subController == null) {
                return CameraState.OpeningState;
            } else {
                return subController.getState();
            }
        } else {
            return mainController.getState();
        }
    }

    @Override
    public void openSubCamera() {
        Log.i(TAG, "open sub camera");

        if (!checkIsValid()) {
            return;
        }

        // Set before any early return, so a request made while the main is still opening is kept
        // and later served by the state callback.
        needSubController = true;

        // Fast path: a main already on the back camera at no more than 720x1280 keeps running, and
        // only the front sub is added. For example, a back 720x1280 main stays, while a back
        // 1080x1920 main or any front main goes to the rebuild branch.
        if (mainController.getConfig().getResolutionWidth() <= 720
                && mainController.getConfig().getResolutionHeight() <= 1280
                && !mainController.isFrontCamera()) {
            // Waits for the main to reach preview; the state callback calls this method again at
            // that point.
            if (!isMainCameraOpened) {
                return;
            }
            // A sub that already exists is resumed, not recreated.
            if (subController != null) {
                subController.resumePreview();
            } else {
                DaenerysCaptureConfig.ConfigBuilder builder =
                        DaenerysCaptureConfig.newBuilder(config);
                builder.setUseFrontCamera(true);
                updateCaptureBuilder(builder);
                subController = new CameraControllerImpl(context, builder.build(),
                        cameraStateCallBack, dataListener, null, true,
                        null);
                subController.resumePreview();
            }
        } else {
            // Rebuild branch: the old main is disposed first, then replaced by a back-camera main
            // at 720x1280, with the stored stats, monitor and zoom listener applied again.
            mainController.dispose();
            DaenerysCaptureConfig.ConfigBuilder builder =
                    DaenerysCaptureConfig.newBuilder(config);
            builder.setUseFrontCamera(false);
            updateCaptureBuilder(builder);
            mainController = new CameraControllerImpl(context, builder.build(),
                    cameraStateCallBack, dataListener, null, false,
                    null);
            setStats(statsHolder);
            mainController.setFrameMonitor(frameMonitor);
            mainController.setOnZoomListener(zoomListener);
            mainController.resumePreview();
            // Cleared so that the new main's step from Opening to Preview reruns this method,
            // which then takes the fast path and creates the sub.
            isMainCameraOpened = false;
        }
    }

    private void updateCaptureBuilder(DaenerysCaptureConfig.ConfigBuilder builder) {
        // Forces the dual-mode size: 720x1280 for preview and capture, with a maximum preview edge
        // of 1280. It is applied to both the sub and the rebuilt main.
        builder.setResolutionWidth(720);
        builder.setResolutionHeight(1280);
        builder.setResolutionCaptureWidth(720);
        builder.setResolutionCaptureHeight(1280);
        builder.setResolutionMaxPreviewSize(1280);
    }

    @Override
    public void closeSubCamera() {
        Log.i(TAG, "close sub camera");
        if (!checkIsValid()) {
            return;
        }

        // Repeated calls after the first one do nothing.
        if (!needSubController) {
            return;
        }

        needSubController = false;
        // The sub is disposed and dropped first, so getMainController falls back to the main.
        if (subController != null) {
            subController.dispose();
            subController = null;
        }

        // Compares against the constructor's config and the requested facing. A main shrunk to
        // 720x1280 or turned to the back camera by openSubCamera is rebuilt at the original size
        // with the current facing. An unchanged main is left running.
        if (mainController.getConfig().getResolutionWidth() != config.getResolutionWidth()
                || mainController.getConfig().getResolutionHeight() != config.getResolutionHeight()
                || mainController.isFrontCamera() != isFrontCamera) {
            mainController.dispose();
            // Cleared so the state callback detects the rebuilt main's first preview again.
            isMainCameraOpened = false;

            DaenerysCaptureConfig.ConfigBuilder builder = DaenerysCaptureConfig.newBuilder(config);
            builder.setUseFrontCamera(isFrontCamera);
            mainController = new CameraControllerImpl(context, builder.build(),
                    cameraStateCallBack, dataListener, null, false,
                    null);
            setStats(statsHolder);
            mainController.setFrameMonitor(frameMonitor);
            mainController.setOnZoomListener(zoomListener);
            mainController.resumePreview();
        }
    }

    /**
     * Picks the controller facing the requested direction. In single mode it is always the main.
     * In dual mode it is the main if that faces isFrontCamera, otherwise the sub, or the main
     * while the sub is still null. For example, in dual mode with a back main and isFrontCamera
     * true, it returns the front sub.
     */
    private CameraControllerImpl getMainController() {
        if (!needSubController) {
            return mainController;
        } else {
            if (mainController.isFrontCamera() == isFrontCamera) {
                return mainController;
            } else {
                return subController == null ? mainController : subController;
            }
        }
    }

    @Override
    public void resumePreview() {
        Log.i(TAG, "resumePreview");

        if (!checkIsValid()) {
            return;
        }

        // Only the main is resumed here; an existing sub is resumed by openSubCamera.
        mainController.resumePreview();
    }

    @Override
    public void resumePreview(boolean publishSingleFrame) {
        if (!checkIsValid()) {
            return;
        }

        mainController.resumePreview(publishSingleFrame);
    }

    @Override
    public void stopPreview() {
        Log.i(TAG, "stopPreview");

        if (!checkIsValid()) {
            return;
        }

        mainController.stopPreview();

        if (subController != null) {
            subController.stopPreview();
        }

        // Both cameras stop, and the flag is cleared so the main's next step from Opening to
        // Preview is treated as a fresh open.
        isMainCameraOpened = false;
    }

    @Override
    public void takePicture(PictureCallback callback) {
        if (!checkIsValid()) {
            return;
        }

        // Goes to the camera facing the requested direction, which in dual mode may be the front
        // sub.
        getMainController().takePicture(callback);
    }

    @Override
    public void takePicture(PictureCallback callback, boolean hdrToOpen) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().takePicture(callback, hdrToOpen);
    }

    @Override
    public void beginConfiguration() {
        // not supported
    }

    @Override
    public void commitConfiguration() {
        // not supported
    }

    @Override
    public int getCameraOrientation() {
        if (!checkIsValid()) {
            return 0;
        }

        return getMainController().getCameraOrientation();
    }

    @Override
    public void switchCamera(boolean useFrontCamera) {
        if (!checkIsValid()) {
            return;
        }

        // Asking for the current facing is a no-op, so repeated calls do not rebuild anything or
        // notify anyone.
        if (isFrontCamera == useFrontCamera) {
            return;
        }

        // Changing this flips which controller getMainController returns and which camera's frames
        // get source id 0.
        isFrontCamera = useFrontCamera;

        // Dual mode: both cameras are already running, so switching only relabels them. Flash on
        // the main (back) controller is turned off, and the position callback is told the new
        // facing.
        if (needSubController) {
            if (mainController != null
                    && mainController.getFlashMode() != FlashController.FlashMode.FLASH_MODE_OFF) {
                mainController.setFlashMode(FlashController.FlashMode.FLASH_MODE_OFF);
            }

            if (cameraPositionChangeCallback != null) {
                cameraPositionChangeCallback.onCameraPositionChanged(useFrontCamera);
            }
        }

        // Single mode: a main that has not reached preview yet is replaced by a fresh controller
        // on the new facing; an opened one switches itself.
        if (!needSubController && mainController != null) {
            if (!isMainCameraOpened) {
                mainController.dispose();
                DaenerysCaptureConfig.ConfigBuilder builder =
                        DaenerysCaptureConfig.newBuilder(config);
                builder.setUseFrontCamera(isFrontCamera);
                mainController = new CameraControllerImpl(context, builder.build(),
                        cameraStateCallBack, dataListener, null, false,
                        null);
                setStats(statsHolder);
                mainController.setFrameMonitor(frameMonitor);
                mainController.setOnZoomListener(zoomListener);
                mainController.resumePreview();
            } else {
                mainController.switchCamera(useFrontCamera);
            }
        }
    }

    @Override
    public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode,
                                          boolean ignoreStabilizationSupportingError) {
        // not supported
    }

    @Override
    public DaenerysCaptureStabilizationMode getVideoStabilizationMode() {
        // Reported as off no matter what the underlying controllers use.
        return DaenerysCaptureStabilizationMode.kStabilizationModeOff;
    }

    @Override
    public void setAWBMode(WhiteBalanceMode mode) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setAWBMode(mode);
    }

    @Override
    public CameraSize getPreviewSize() {
        if (!checkIsValid()) {
            return CameraSize.UNKNOWN;
        }

        return getMainController().getPreviewSize();
    }

    @Override
    public CameraApiVersion getCameraApiVersion() {
        if (!checkIsValid()) {
            return CameraApiVersion.kAndroidCameraAuto;
        }

        return getMainController().getCameraApiVersion();
    }

    @Override
    public CameraSize getCameraCaptureSize() {
        if (!checkIsValid()) {
            return CameraSize.UNKNOWN;
        }

        return getMainController().getCameraCaptureSize();
    }

    @Override
    public CameraSize getPictureSize() {
        if (!checkIsValid()) {
            return CameraSize.UNKNOWN;
        }

        return getMainController().getPictureSize();
    }

    @Override
    public CameraSize[] getPreviewSizes() {
        if (!checkIsValid()) {
            return new CameraSize[0];
        }

        return getMainController().getPreviewSizes();
    }

    @Override
    public CameraSize[] getRecordingSizes() {
        if (!checkIsValid()) {
            return new CameraSize[0];
        }

        return getMainController().getRecordingSizes();
    }

    @Override
    public CameraSize[] getPictureSizes() {
        if (!checkIsValid()) {
            return new CameraSize[0];
        }

        return getMainController().getPictureSizes();
    }

    @Override
    public DaenerysCaptureConfig getConfig() {
        if (!checkIsValid()) {
            // After dispose, a fresh default capture config is returned instead of a controller's
            // config.
            return DaenerysConfigBuilder.defaultCaptureConfigBuilder().build();
        }

        return getMainController().getConfig();
    }

    @Override
    public void dispose() {
        if (!checkIsValid()) {
            return;
        }

        // The main and the native handle go before the sub; disposed is set last, so checkIsValid
        // stays true until all three are released.
        mainController.dispose();
        nativeDestroyCameraController(nativeCameraController);

        if (subController != null) {
            subController.dispose();
            subController = null;
        }
        disposed = true;
    }

    private boolean checkIsValid() {
        // Requires both that dispose has not run and that a main exists; most public methods
        // return early when this is false.
        return !disposed && mainController != null;
    }

    @Override
    public boolean isFrontCamera() {
        if (!checkIsValid()) {
            return false;
        }

        // Returns the requested facing, which in dual mode may differ from the main controller's
        // own camera.
        return isFrontCamera;
    }

    @Override
    public float getFocalLength() {
        if (!checkIsValid()) {
            return 0f;
        }

        return getMainController().getFocalLength();
    }

    @Override
    public float getHorizontalViewAngle() {
        if (!checkIsValid()) {
            return 0f;
        }
        return getMainController().getHorizontalViewAngle();
    }

    @Override
    public void setOnCameraInitTimeCallback(CameraInitTimeCallback cameraInitTimeCallback) {
        if (!checkIsValid()) {
            return;
        }
        getMainController().setOnCameraInitTimeCallback(cameraInitTimeCallback);
    }

    @Override
    public void updatePreviewResolution(CameraSize size) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().updatePreviewResolution(size);
    }

    @Override
    public void updateDaenerysCaptureConfig(DaenerysCaptureConfig config) {
        if (!checkIsValid()) {
            return;
        }

        // Dropped in dual mode, so both controllers keep the 720x1280 sizes set by
        // updateCaptureBuilder.
        if (needSubController) {
            return;
        }

        getMainController().updateDaenerysCaptureConfig(config);
    }

    @Override
    public void setDisableStabilization(boolean disable) {
        // not supported
    }

    @Override
    public boolean setLowLightStrategyEnabled(Activity activity, boolean enabled) {
        if (!checkIsValid()) {
            return false;
        }

        return getMainController().setLowLightStrategyEnabled(activity, enabled);
    }

    @Override
    public void setZeroShutterLagIfSupportEnabled(boolean enabled) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setZeroShutterLagIfSupportEnabled(enabled);
    }

    @Override
    public void setEnableLowLightBoost(boolean enabled) {
        // not supported
    }

    @Override
    public void updateFps(int minFps, int maxFps) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().updateFps(minFps, maxFps);
    }

    @Override
    public boolean getLowLightBoostEnabled() {
        return false;
    }

    @Override
    public void updateResolutionCaptureConfig(int resolutionCaptureWidth,
                                              int resolutionCaptureHeight,
                                              int resolutionCaptureMaxSize) {
        if (!checkIsValid()) {
            return;
        }

        // Dropped in dual mode for the same reason as updateDaenerysCaptureConfig: the 720x1280
        // dual sizes stay in place.
        if (needSubController) {
            return;
        }

        getMainController()
                .updateResolutionCaptureConfig(resolutionCaptureWidth,
                        resolutionCaptureHeight, resolutionCaptureMaxSize);
    }

    @Override
    public void fallbackPictureCaptureConfig(TakePictureStats stats) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().fallbackPictureCaptureConfig(stats);
    }

    @Override
    public void setEnableHdr(boolean enabled) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setEnableHdr(enabled);
    }

    @Override
    public boolean getEnableHdr() {
        if (!checkIsValid()) {
            return false;
        }

        return getMainController().getEnableHdr();
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType type) {
        if (!checkIsValid()) {
            return;
        }

        // Setting the same type again is a no-op.
        if (getCaptureDeviceType() == type) {
            return;
        }

        // When facing back while a front sub exists, the sub's preview is stopped before the back
        // camera's device type changes.
        if (!isFrontCamera && subController != null) {
            subController.stopPreview();
        }
        getMainController().setCaptureDeviceType(type);
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        if (!checkIsValid()) {
            return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }

        return getMainController().getCaptureDeviceType();
    }

    @Override
    public void setStats(StatsHolder stats) {
        if (!checkIsValid()) {
            return;
        }

        // Stored even when null, but only a non-null holder is pushed to the controller; each
        // rebuilt main receives the stored one through setStats.
        this.statsHolder = stats;

        if (stats != null) {
            getMainController().setStats(stats);
        }
    }

    @Override
    public void setFrameMonitor(FrameMonitor monitor) {
        if (!checkIsValid()) {
            return;
        }
        // Kept so it can be applied again to each rebuilt main.
        this.frameMonitor = monitor;
        getMainController().setFrameMonitor(monitor);
    }

    @Override
    public long getNativeCameraController() {
        if (!checkIsValid()) {
            // Returns 0 after dispose, when the native handle has already been destroyed.
            return 0;
        }

        return nativeCameraController;
    }

    @Override
    public Camera getCamera() {
        if (!checkIsValid()) {
            return null;
        }

        return getMainController().getCamera();
    }

    @Override
    public void setPreviewCallback() {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setPreviewCallback();
    }

    @Override
    public boolean supportTakePicture() {
        if (!checkIsValid()) {
            return false;
        }

        return getMainController().supportTakePicture();
    }

    @Override
    public boolean supportLowLightBoost() {
        return false;
    }

    @Override
    public void markNextFramesToCapture(long targetCaptureTime, int frameCount) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().markNextFramesToCapture(targetCaptureTime, frameCount);
    }

    @Override
    public AFAEController.AFAEMode getAFAEMode() {
        if (!checkIsValid()) {
            return AFAEController.AFAEMode.Auto;
        }

        return getMainController().getAFAEMode();
    }

    @Override
    public void setAFAEAutoMode(boolean enabled) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setAFAEAutoMode(enabled);
    }

    @Override
    public void setAFAETapMode() {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setAFAETapMode();
    }

    @Override
    public void setAFAEMeteringRegions(Rect[] focusRegions,
                                       int[] focusRegionWeight,
                                       int inputWidth,
                                       int inputHeight,
                                       DisplayLayout displayLayout) {
        if (!checkIsValid()) {
            return;
        }

        getMainController()
                .setAFAEMeteringRegions(focusRegions, focusRegionWeight,
                        inputWidth, inputHeight, displayLayout);
    }

    @Override
    public void setAECompensation(float compensation) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setAECompensation(compensation);
    }

    @Override
    public float getAECompensation() {
        if (!checkIsValid()) {
            return 0f;
        }

        return getMainController().getAECompensation();
    }

    @Override
    public int getMaxAECompensation() {
        if (!checkIsValid()) {
            return 0;
        }

        return getMainController().getMaxAECompensation();
    }

    @Override
    public int getMinAECompensation() {
        if (!checkIsValid()) {
            return 0;
        }

        return getMainController().getMinAECompensation();
    }

    @Override
    public float getExposureValueStep() {
        if (!checkIsValid()) {
            return 0f;
        }

        return getMainController().getExposureValueStep();
    }

    @Override
    public boolean setAutoExposureLock(boolean enable) {
        if (!checkIsValid()) {
            return false;
        }

        return getMainController().setAutoExposureLock(enable);
    }

    @Override
    public FlashController.FlashMode[] getSupportedFlashModes() {
        if (!checkIsValid()) {
            return new FlashController.FlashMode[0];
        }

        return getMainController().getSupportedFlashModes();
    }

    @Override
    public void setFlashMode(FlashController.FlashMode flashMode) {
        if (!checkIsValid()) {
            return;
        }

        // In dual mode with front facing, this reaches the sub, whereas switchCamera only turns
        // off the main's flash.
        getMainController().setFlashMode(flashMode);
    }

    @Override
    public FlashController.FlashMode getFlashMode() {
        if (!checkIsValid()) {
            return FlashController.FlashMode.FLASH_MODE_OFF;
        }

        return getMainController().getFlashMode();
    }

    @Override
    public boolean isZoomSupported() {
        if (!checkIsValid()) {
            return false;
        }

        return getMainController().isZoomSupported();
    }

    @Override
    public float getMaxZoom() {
        if (!checkIsValid()) {
            return 0f;
        }

        return getMainController().getMaxZoom();
    }

    @Override
    public float getMinZoom() {
        if (!checkIsValid()) {
            return 0f;
        }

        return getMainController().getMinZoom();
    }

    @Override
    public int getMaxZoomSteps() {
        if (!checkIsValid()) {
            return 0;
        }

        return getMainController().getMaxZoomSteps();
    }

    @Override
    public float getZoom() {
        if (!checkIsValid()) {
            return 0f;
        }

        return getMainController().getZoom();
    }

    @Override
    public void setZoom(float zoom) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setZoom(zoom);
    }

    @Override
    public void setZoom(int zoom) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().setZoom(zoom);
    }

    @Override
    public void setOnZoomListener(StabilizationController.ZoomListener zoomListener) {
        if (!checkIsValid()) {
            return;
        }

        // Kept so each rebuilt main gets the listener again.
        this.zoomListener = zoomListener;
        getMainController().setOnZoomListener(zoomListener);
    }

    @Override
    public void reset() {
        if (!checkIsValid()) {
            return;
        }

        getMainController().reset();
    }

    @Override
    public boolean onStartRecordingVideo() {
        if (!checkIsValid()) {
            return false;
        }

        // Recording and capture-preview hooks from CaptureListener go to the camera facing the
        // requested direction.
        return getMainController().onStartRecordingVideo();
    }

    @Override
    public void onStopRecordingVideo() {
        if (!checkIsValid()) {
            return;
        }

        getMainController().onStopRecordingVideo();
    }

    @Override
    public boolean onStartCapturePreview() {
        if (!checkIsValid()) {
            return false;
        }

        return getMainController().onStartCapturePreview();
    }

    @Override
    public void onStopCapturePreview() {
        if (!checkIsValid()) {
            return;
        }

        getMainController().onStopCapturePreview();
    }

    @Override
    public void updateCaptureImageStats(CaptureImageStats stats) {
        if (!checkIsValid()) {
            return;
        }

        getMainController().updateCaptureImageStats(stats);
    }

    public void setAdaptedCameraFps(int adaptedCameraFps) {
        if (!checkIsValid()) {
            return;
        }

        // The adapted fps goes only to the controller facing the requested direction.
        getMainController().setAdaptedCameraFps(adaptedCameraFps);
    }

    public void setAECompensationFromNative(float compensation) {
        if (!checkIsValid()) {
            return;
        }

        // Compensation from native code goes to the facing controller's native-specific setter.
        getMainController().setAECompensationFromNative(compensation);
    }

    public void resetAECompensationFromNative() {
        if (!checkIsValid()) {
            return;
        }
        // Resets by writing 0 through setAECompensation on the facing controller, not through
        // setAECompensationFromNative.
        getMainController().setAECompensation(0f);
    }

    /**
     * Native bindings from the library loaded in the static block; the handle returned by create
     * is passed back to the other two.
     */
    private native long nativeCreateCameraController();

    private native void nativeDestroyCameraController(long controller);

    private native void nativeUpdateTargetFps(long controller, int targetFps);
}
