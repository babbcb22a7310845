/*
 * Wraps a native media pipeline behind one long handle. The constructor may create an EGL context,
 * then starts a private HandlerThread and creates the native object, and from that handle builds
 * the recorders, stats, frame observer, layout manager and frame monitor. Later calls into native
 * code go through runIfNativeAlive, which holds the instance monitor and skips the work once the
 * handle is 0. Frames arriving through FrameSink are routed by media type to the frame observer.
 * dispose releases renderers, tears down native state on the caller thread or on the private
 * thread, then releases EGL and quits that thread's looper.
 */
package com.kwai.camerasdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.view.DisplayStateListener;
import com.kwai.camerasdk.view.FrameSink;
import com.kwai.camerasdk.encoder.MediaCodecEncoder;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.log.DaenerysLogObserver;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.mediarecorder.MediaRecorderWrapper;
import com.kwai.camerasdk.mediarecorder.RecorderController;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.GlProcessorGroup;
import com.kwai.camerasdk.models.MediaRecorderType;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.preprocess.AbstractPreProcessor;
import com.kwai.camerasdk.preprocess.AudioProcessor;
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.RenderSettings;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.DaenerysFrameObserver;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.Camera2VendorConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Daenerys 是视频媒体处理管线
 */
public class Daenerys implements FrameSink {

  /**
   * Address of the native pipeline, where 0 means none; nativeStormBorn sets it in the
   * constructor, disposeNative resets it to 0, and runIfNativeAlive tests it under the instance
   * monitor.
   */
  private long nativeHandle = 0;
  /**
   * Set only at the end of dispose; dispose and several public methods check it so they return
   * early afterwards.
   */
  private boolean disposed = false;
  private Object lock = new Object();
  /**
   * At the start of dispose every non-null value is released and the map is cleared.
   */
  private HashMap<Integer, RenderSettings> renderers = new HashMap<>();
  private MediaRecorderWrapper mainRecorder;
  /**
   * Held weakly so this object does not keep the caller's Context reachable.
   */
  private final WeakReference<Context> contextRef;
  private boolean initialized = false;
  private MediaRecorderBinder renderHelper;
  /**
   * Stays null when Kgpu is enabled or EGL creation threw; dispose checks for null before
   * releasing it.
   */
  private EglBase eglBase;

  private DaenerysLayoutManager layoutManager;
  private final RecorderController rawRecorder;
  private DaenerysConfig config;
  /**
   * Copied from the config; when true, dispose runs native teardown on the calling thread instead
   * of posting it to mainHandler.
   */
  private boolean singleThreadRenderThread;
  /**
   * Runs on the dedicated DaenerysMainThread; dispose posts its final job here and quits the
   * looper, so nothing posted after that runs.
   */
  private final Handler mainHandler;
  private final StatsHolder statsHolder;
  private final DaenerysFrameObserver frameObserver;
  /**
   * Last context passed to setFaceDetectorContext, possibly null; applyFaceDetectConfig reads it.
   */
  private FaceDetectorContext faceDetectorContext;

  private FrameMonitor frameMonitor;

  static {
    // Runs when the class is initialized, before any native method of this class can be invoked.
    NativeLibraryLoader.load();
  }

  // 初始化日志
  public static void setLogParam(LogParam param) {
    Log.setLogParam(param);
  }

  public static class LogParam {
    public int logLevel = 0; // 内部log的日志级别；
    public boolean isConsoleEnable = true; //是否从定向至控制台，true是，false否；
    public boolean isFileEnable = false; // 是否重定向至文件，true是，false否；
    public String filePath; // 如果重定向至文件，文件路径是什么，example：xxx/daenerys_log.txt；
    public int maxFileSize = 5 * 1024 * 1024; // 设置日志文件最大大小，example：单位：byte，5MB：5 * 1024 * 1024；
    public int maxFileNum = 3; // 设置日志文件数目，example：maxFileNum=3，daenerys_log.txt，daenerys_log.txt.1，daenerys_log.txt.2
    public DaenerysLogObserver logCb = null; // 日志回调到上层，设置Java层回调接口
    public long nativeLogFunctionPtr = 0; // 日志回调到上层，传入native函数地址
  }

  public Daenerys(Context context, DaenerysConfig config) {
    // Delegates with sharedGlContext null, which is what EglBase.create receives when Kgpu is
    // disabled.
    this(context, config, null);
  }

  public Daenerys(Context context, DaenerysConfig config, EglBase.Context sharedGlContext) {
    // Stays null if Kgpu is enabled or EGL creation fails, and is then handed to nativeStormBorn
    // as null.
    EglBase.Context glContext = null;

    contextRef = new WeakReference<>(context);
    boolean enableKgpu = config.getEnableKgpu();

    if (!enableKgpu) {
      // A RuntimeException is only logged, so construction continues with no EGL context.
      try {
        eglBase = EglBase.create(sharedGlContext);
        glContext = eglBase.getEglBaseContext();
      } catch (RuntimeException e) {
        Log.e("Daenerys", "create EGL context error:" + e.getMessage());
      }

    }

    this.config = config;
    this.singleThreadRenderThread = config.getEnableSingleThreadRenderThread();

    // Writes a static field, so each new instance overwrites the value seen by every other
    // instance.
    MediaCodecEncoder.enableColorSpaceSetting = config.getEnableHardwareEncoderColorSpaceSetting();

    // The thread is not stopped here; dispose quits its looper as its last posted job.
    HandlerThread thread = new HandlerThread("DaenerysMainThread");
    thread.start();
    this.mainHandler = new Handler(thread.getLooper());

    // Each helper created below captures the handle value, so nativeStormBorn and nativeInit must
    // run first or the helpers would hold 0 or an uninitialized pipeline.
    synchronized (this) {
      nativeHandle = nativeStormBorn(context, glContext, enableKgpu);
      // The config reaches native code as its serialized byte array.
      nativeInit(nativeHandle, config.toByteArray(), context);
      nativeSetAssetManager(nativeHandle, context.getAssets());
      statsHolder = new StatsHolder(nativeHandle, context.getApplicationContext());
      frameObserver = new DaenerysFrameObserver(nativeHandle);

      // 短视频recorder
      this.mainRecorder = new MediaRecorderWrapper(nativeGetMediaRecorder(nativeHandle, MediaRecorderType.kMain.getNumber()), config);
      this.rawRecorder = new MediaRecorderImpl(nativeGetMediaRecorder(nativeHandle, MediaRecorderType.kRaw.getNumber()));
      this.renderHelper = new MediaRecorderBinder(mainRecorder);

      layoutManager = new DaenerysLayoutManager(nativeHandle);

      // 初始化帧监视模块
      frameMonitor = new FrameMonitor(nativeHandle, config.getEnableFrameMonitor());
    }
  }

  /**
   * Synchronized on this, the same monitor runIfNativeAlive takes, so the nested calls re-enter
   * it. A null or disposed context clears the native pointer for pipelineId by passing 0 and skips
   * the face-detect config. Otherwise the context's own lock is held while its native pointer is
   * read and passed on, and then the config is applied.
   */
  public synchronized void setFaceDetectorContext(FaceDetectorContext faceDetectorContext, int pipelineId) {
    Log.i("Daenerys", "setFaceDetectorContext");
    this.faceDetectorContext = faceDetectorContext;
    if (faceDetectorContext == null || faceDetectorContext.isDisposed()) {
      runIfNativeAlive(() -> clearFaceDetectorContext(pipelineId));
      return;
    }

    synchronized (faceDetectorContext.getLock()) {
      runIfNativeAlive(() -> applyFaceDetectorContext(faceDetectorContext, pipelineId));
    }

    applyFaceDetectConfig();
  }

  private void applyFaceDetectorContext(FaceDetectorContext faceDetectorContext, int pipelineId) {
    nativeSetFaceDetectorContext(nativeHandle, faceDetectorContext.getNativeContext(), pipelineId);
  }

  private void clearFaceDetectorContext(int pipelineId) {
    nativeSetFaceDetectorContext(nativeHandle, 0, pipelineId);
  }

  private void applyFaceDetectConfig() {
    // Applies only when the static vendor flag is on: fast tracking mode, interval 60, confidence
    // threshold 0 and the config's minimum face size as a float, e.g. 199 from
    // DaenerysConfigBuilder.defaultBuilder becomes 199.0f.
    if (Camera2VendorConfig.enableFaceDetectConfig) {
      FaceDetectConfig config = FaceDetectConfig.newBuilder()
          .setMode(FaceDetectMode.kTrackingFast)
          .setInterval(60.0f)
          .setFaceConfidenceThreshold(0.0f)
          .setMinFaceSize((float) this.config.getFaceDetectorMinFaceSize())
          .build();

      // Read once into a local so the null check and the use see the same reference.
      FaceDetectorContext context = faceDetectorContext;
      if (context != null) {
        context.getVideoFaceDetector().setConfig(config);
      }
    }
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  /**
   * Returns at once after dispose; otherwise runs the native call under the monitor, or skips it
   * if the handle is 0.
   */
  public void runOnRenderThread() {
    if (disposed) {
      return;
    }
    runIfNativeAlive(this::executeRenderThread);
  }

  private void executeRenderThread() {
    nativeExecuteRenderThreadRunnable(nativeHandle);
  }

  /**
   * Takes the monitor, then calls the two-argument overload with bottomInsert false; that overload
   * takes the same monitor again, which Java allows because monitors are reentrant.
   */
  public void addAudioProcessor(AudioProcessor processor) {
    runIfNativeAlive(() -> addAudioProcessorDeferred(processor));
  }

  private void addAudioProcessorDeferred(AudioProcessor processor) {
    addAudioProcessor(processor, false);
  }

  /**
   * Ignored after dispose or when the handle is 0; otherwise passes the processor's native
   * pointer.
   */
  public void addAudioProcessor(AudioProcessor processor, boolean bottomInsert) {
    Log.i("Daenerys", "addExternalAudioProcessor");
    if (disposed) {
      return;
    }
    runIfNativeAlive(() -> addAudioProcessorOnRenderThread(processor, bottomInsert));
  }

  private void addAudioProcessorOnRenderThread(AudioProcessor processor, boolean bottomInsert) {
    nativeAddAudioProcessor(nativeHandle, processor.getNativeProcessor(), bottomInsert);
  }

  /**
   * Runs the dispatch under the monitor, so disposeNative, which also runs under it, cannot
   * destroy native state in the middle of a frame.
   */
  @Override
  public void onMediaFrame(DisplayStateListener frame) {
    if (disposed) {
      return;
    }
    runIfNativeAlive(() -> dispatchMediaFrame(frame));
  }

  /**
   * Media types other than 0 and 1 are dropped without any call.
   */
  private void dispatchMediaFrame(DisplayStateListener frame) {
    // 0: 视频帧，1: 音频帧
    if (frame.mediaType() == 0) {
      // A type-0 frame is cast to VideoFrame, so an object of another class with that type would
      // throw ClassCastException.
      VideoFrame videoFrame = (VideoFrame) frame;
      frameObserver.onVideoFrame(videoFrame);
    } else if (frame.mediaType() == 1) {
      AudioFrame audioFrame = (AudioFrame) frame;
      frameObserver.onAudioFrame(audioFrame);
    }
  }

  /**
   * Same pattern as addAudioProcessor: it delegates under the monitor with bottomInsert false.
   */
  public void addGlPreProcessor(AbstractPreProcessor processor, GlProcessorGroup group) {
    runIfNativeAlive(() -> addGlPreProcessorDeferred(processor, group));
  }

  private void addGlPreProcessorDeferred(AbstractPreProcessor processor, GlProcessorGroup group) {
    addGlPreProcessor(processor, group, false);
  }

  public void addGlPreProcessor(AbstractPreProcessor processor, GlProcessorGroup group, boolean bottomInsert) {
    Log.i("Daenerys", "addGLPreProcessorAtGroup");
    if (disposed) {
      return;
    }
    runIfNativeAlive(() -> addGlPreProcessorOnRenderThread(processor, group, bottomInsert));
  }


  /**
   * A GlPreProcessorGroup is added through the group call with its native group pointer; any other
   * processor uses its native processor pointer. The final false is the isRenderAtMainEgl
   * argument.
   */
  private void addGlPreProcessorOnRenderThread(AbstractPreProcessor processor, GlProcessorGroup group, boolean bottomInsert) {
    if (processor instanceof GlPreProcessorGroup) {
      nativeAddGLPreProcessorGroupAtGroup(nativeHandle, ((GlPreProcessorGroup) processor).getNativeGroup(), group.getNumber(), bottomInsert, false);
    } else {
      nativeAddGLPreProcessorAtGroup(nativeHandle, processor.getNativeProcessor(), group.getNumber(), bottomInsert, false);
    }
  }

  /**
   * Returns the wrapper around the kMain native recorder; the kRaw recorder is not exposed here.
   */
  public RecorderController getMediaRecorder() {
    return this.mainRecorder;
  }

  /**
   * All native access funnels through here. The monitor serializes it with disposeNative, which
   * zeroes the handle inside the same monitor, so a runnable either sees a live handle or is
   * skipped silently.
   */
  private void runIfNativeAlive(Runnable runnable) {
    synchronized (this) {
      if (nativeHandle != 0) {
        runnable.run();
      }
    }
  }

  /**
   * Not synchronized; disposed is set only after both jobs are queued, so a call made after an
   * earlier dispose returned does nothing.
   */
  public void dispose(Runnable callback) {
    if (disposed) {
      return;
    }
    Log.i("Daenerys", "dispose: ");
    // Renderers are released on the calling thread before native teardown is scheduled.
    for (RenderSettings r : renderers.values()) {
      if (r != null) {
        r.release();
      }
    }
    renderers.clear();

    // Native teardown runs inside runIfNativeAlive, and the callback runs even if the handle was
    // already 0.
    final Runnable mainThreadJobs = new Runnable() {
      @Override
      public void run() {
        // 1. dispose (synchronized)
        runIfNativeAlive(this::disposeNative);
        // 2. call back
        if (callback != null) {
          callback.run();
        }
      }

      // Stats are disposed before nativeDestroy because StatsHolder was built with the handle;
      // zeroing the handle right after destroy makes every later runIfNativeAlive skip its work.
      private void disposeNative() {
        // 1. dispose stats
        statsHolder.dispose();

        // 2. dispose native
        nativeDestroy(nativeHandle);
        nativeHandle = 0;

        // 3. release frame observer
        frameObserver.release();
        Log.i("Daenerys", "Daenerys successfully disposed.");
      }
    };

    // With a single render thread, teardown and callback finish before dispose returns; otherwise
    // they run later on DaenerysMainThread.
    if (singleThreadRenderThread) {
      mainThreadJobs.run();
    } else {
      mainHandler.post(mainThreadJobs);
    }

    // 兜底释放egl，避免出现泄露问题
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // Posted after the teardown job, so on the shared handler queue it runs after teardown
        // when teardown was posted; a RuntimeException from release is logged so the looper is
        // still quit.
        try {
          if (eglBase != null) {
            eglBase.release();
          }
        } catch (RuntimeException e) {
          Log.e("Daenerys", "release exception " + e.toString());
        }
        // After quit, messages posted to mainHandler are no longer delivered.
        mainHandler.getLooper().quit();
      }
    });

    disposed = true;
  }


  // jni
  private static native String nativeGetVersion();

  private native void nativeSetLimitedResolutionEnabled(long nativeHandle, boolean enable);

  private native void nativeSetFrameResolutionLocked(long nativeHandle, boolean
      enableFrameResolutionLocked);

  private native void nativeAddExternalProcessorAtGroup(long nativeHandle, long processor, int groupNumber, boolean bottomInsert, boolean isRenderAtMainEgl);

  private native void nativeAddGLPreProcessorAtGroup(long nativeHandle, long nativePreProcessor, int groupNumber, boolean bottomInsert, boolean isRenderAtMainEgl);

  private native void nativeAddGLPreProcessorGroupAtGroup(long nativeHandle, long nativePreProcessor, int groupNumber, boolean bottomInsert, boolean isRenderAtMainEgl);

  private native void nativeAddAudioProcessor(long nativeHandle, long nativeProcessor, boolean bottomInsert);

  private native void nativeRemoveExternalProcessorFromGroup(long nativeHandle, long processor, int groupNumber);

  private native void nativeRemoveGLPreProcessorFromGroup(long nativeHandle, long nativePreProcessor, int groupNumber);

  private native void nativeRemoveGLPreProcessorGroupFromGroup(long nativeHandle, long nativePreProcessor, int groupNumber);

  private native void nativeRemoveAudioProcessor(long nativeHandle, long processor);

  private native void nativeExecuteRenderThreadRunnable(long nativeHandle);

  private native void nativeInsertGLPreProcessorGroupAtSlot(long nativeHandle, long nativePreProcessor, int slot);

  private native void nativeRemoveGLPreProcessorGroupAtSlot(long nativeHandle, long nativePreProcessor, int slot);

  private native void nativeSetMediaCallback(long nativeHandle, int mediaType, int width, int highth, int numberFramesStride, MediaCallback callback);

  private native void nativeSetTargetFps(long nativeHandle, int fps);

  private native void nativePause(long nativeHandle);

  private native void nativeResume(long nativeHandle);

  private native void nativeReclaimMemory(long nativeHandle);

  private native void nativeSetFrameRateAdapterCallback(long nativeHandle, FrameRateAdapterCallback callback);

  private native void nativeSetVideoSourceConverter(long nativeHandle, VideoSourceConverter videoSourceConverter);

  private native void nativeSetCameraController(long nativeHandle, long nativeCameraController);

  private native void nativeSetBlackImageCheckerCallback(long nativeHandle, BlackImageCheckerCallback callback);

  /**
   * Returns the value stored in nativeHandle; a 0 result would make every runIfNativeAlive call
   * skip.
   */
  private native long nativeStormBorn(Object context, Object textureContext, boolean enableKgpu);

  private native void nativeInit(long nativeHandle, byte[] config, Object appContext);

  private native void nativeSetAssetManager(long nativeHandle, AssetManager assetManager);

  /**
   * Looked up by MediaRecorderType number; the constructor asks for kMain and kRaw.
   */
  private native long nativeGetMediaRecorder(long nativeHandle, int type);

  private native long nativeGetRenderThread(long nativeHandle, int type);

  /**
   * Called only from disposeNative, which clears nativeHandle straight after.
   */
  private native void nativeDestroy(long nativeHandle);

  private native void nativeSetFaceDetectorContext(long nativeHandle, long nativeFaceDetectContext, int pipelineId);

  private native void nativeCreateSubPipeline(long nativeHandle);

  private native void nativeWaitForSyncRenderThread(long nativeHandle, int timeout);

  private native String nativeProbeRuntimeConnection(long nativeHandle);

  private native long nativeGetSubPipelineCount(long nativeHandle);

  private native long nativeCreateGlProcessorGroup(long nativeHandle);


}
