/*
 * Java front end for a native media recorder whose handle is given to the constructor. The start
 * methods store the caller's MediaRecorderListener and pass native code a single InternalListener;
 * its callbacks update isRecording and relay progress, completion, special frames and start checks
 * to whichever listener was stored last. A weakly held CaptureListener can veto a start and is
 * told when recording and preview capture begin and end. capturePreview asks native code for one
 * frame, turns it into a Bitmap and hands it to the VideoCaptureSession, recording timing stats
 * for preview captures.
 */
package com.kwai.camerasdk.mediarecorder;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingConfig.Options;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.MediaRecorderCallbackFrameType;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.VideoCaptureSession;

import java.lang.ref.WeakReference;

public class MediaRecorderImpl implements RecorderController {
  private static final String TAG = "MediaRecorderImpl";
  /**
   * Replaced by each start call; every InternalListener callback goes to the most recent one.
   */
  private MediaRecorderListener mediaRecorderListener;
  /**
   * Held weakly, so this recorder does not keep the listener alive; it is null until
   * setStatesListener, and get() may return null later.
   */
  private WeakReference<CaptureListener> statsListener;
  /**
   * Set true by the first progress callback and false on finish; a successful start alone does not
   * set it.
   */
  private boolean isRecording = false;
  /**
   * Handle passed to every native call; no method here frees it.
   */
  private long nativeRecorder;

  /**
   * Callbacks that native code invokes during recording; the same instance is passed to both start
   * methods.
   */
  private interface InternalListener {
    void onProgress(long pts, long duration, boolean isKeyFrame, VideoFrame yuvFrame);

    void onAudioProgress(long duration);

    void onFinished(int code, byte[] data);

    boolean shouldStartRecord(int startPts, int durationMs);

    void onSpecialFrame(int type, VideoFrame yuvFrame);
  }

  private InternalListener internalListener = new InternalListener() {
    @Override
    public void onProgress(long pts, long duration, boolean isKeyFrame, VideoFrame yuvFrame) {
      isRecording = true;
      if (mediaRecorderListener != null) {
        mediaRecorderListener.onVideoFrame(pts, duration, isKeyFrame, yuvFrame);
      }
    }

    @Override
    public void onAudioProgress(long duration) {
      if (mediaRecorderListener != null) {
        mediaRecorderListener.onRecordedTime(duration);
      }
    }

    @Override
    public void onFinished(int errorCode, byte[] statsData) {
      isRecording = false;
      // Non-zero means recording ended with an error, and only then is the capture listener told
      // here; a normal stop notifies it from stopRecording.
      if (errorCode != 0) {
        CaptureListener listener =
            (statsListener != null) ? statsListener.get() : null;
        if (listener != null) {
          listener.onStopRecordingVideo();
        }
      }

      if (mediaRecorderListener != null) {
        RecordingStats recordingStats = null;
        try {
          // If parsing fails, the listener still gets onError, with null stats.
          recordingStats = RecordingStats.parseFrom(statsData);
        } catch (InvalidProtocolBufferException e) {
          e.printStackTrace();
        }

        // The message stays empty for code 0, so success and failure both arrive through onError.
        String msg = "";
        if (errorCode != 0) {
          msg = DaenerysUtils.errorCodeToString(errorCode);
        }
        mediaRecorderListener.onError(errorCode, msg, recordingStats);
      }
    }

    @Override
    public boolean shouldStartRecord(int startPts, int durationMs) {
      if (mediaRecorderListener != null) {
        // Native asks whether to start at the given pts and duration; with no listener set, the
        // answer is always yes.
        return mediaRecorderListener.canContinue(startPts, durationMs);
      } else {
        return true;
      }
    }

    @Override
    public void onSpecialFrame(int type, VideoFrame yuvFrame) {
      if (mediaRecorderListener != null) {
        // forNumber yields null for a type number with no matching constant.
        mediaRecorderListener.onFrameReady(MediaRecorderCallbackFrameType.forNumber(type), yuvFrame);
      }
    }
  };

  public MediaRecorderImpl(long nativePtr) {
    nativeRecorder = nativePtr;
  }

  public void setStatesListener(CaptureListener listener) {
    this.statsListener = new WeakReference<>(listener);
  }

  public boolean startRecording(String path, boolean audioEnabled, float speed, int bitrate,
      boolean stereo, MediaRecorderListener listener) {
    // Only path, audio, speed, bitrate and stereo are set; other options keep the defaults Options
    // gives them.
    Options options = new Options(path, audioEnabled);
    options.setSpeed(speed);
    options.setBitrate(bitrate);
    options.setStereo(stereo);
    return startRecordingWithConfig(options, listener);
  }

  public boolean startRecordingWithConfig(Options options, MediaRecorderListener listener) {
    // The listener is stored before the veto check, so it replaces the previous one even when the
    // start is refused.
    mediaRecorderListener = listener;
    boolean result = false;
    Log.i(TAG, "startRecording: " + options.getPath());
    CaptureListener captureListener = this.statsListener != null ? this.statsListener.get() : null;
    // With no capture listener the start goes ahead; otherwise onStartRecordingVideo returning
    // false skips native code and returns false.
    if (captureListener == null || captureListener.onStartRecordingVideo()) {
      // Video width and height are passed to nativeUpdateAudioConfig only when both are non-zero.
      if (options.getVideoHeight() != 0 && options.getVideoWidth() != 0) {
        nativeUpdateAudioConfig(nativeRecorder, options.getVideoWidth(), options.getVideoHeight());
      }
      // The limit is an absolute time: now 10,000 ms plus a duration of 15,000 ms gives 25,000.
      // Native returns 0 on success.
      result = nativeStartRecording(nativeRecorder, options.getPath(), options.getAudioEnabled(),
          options.getAppend(), TimeUtils.getTimeMs() + options.getDuration(),
          options.getSpeed(), options.getBitrate(), options.getStereo(),
          options.getPaused(), options.getMode().getNumber(),
          options.getData(), internalListener) == 0;
    }
    return result;
  }

  @Override public boolean startRecordingAudio(String recordParam, float bitrateScale,
      MediaRecorderListener listener) {
    mediaRecorderListener = listener;
    Log.i(TAG, "startRecordingAudio: " + recordParam);
    CaptureListener captureListener = this.statsListener != null ? this.statsListener.get() : null;
    // Same veto rule as startRecordingWithConfig, but the current time itself is passed as the
    // limit.
    if (captureListener != null) {
      if (captureListener.onStartRecordingVideo()) {
        int result = nativeStartRecordingAudio(nativeRecorder, recordParam, TimeUtils.getTimeMs(),
            bitrateScale, internalListener);
        return result == 0;
      } else {
        return false;
      }
    } else {
      int result = nativeStartRecordingAudio(nativeRecorder, recordParam, TimeUtils.getTimeMs(),
          bitrateScale, internalListener);
      return result == 0;
    }
  }

  public void updateSpeed(float speed) {
    nativeUpdateSpeed(nativeRecorder, speed);
  }

  @Override public boolean getIsRecording() {
    return isRecording;
  }

  @Override
  public void stopRecording(boolean cancel) {
    Log.i(TAG, "stopRecording");
    // Cancelling passes 0 as the stop time, otherwise the current time; the capture listener is
    // told in both cases.
    nativeStopRecording(nativeRecorder, cancel ? 0 : TimeUtils.getTimeMs());
    CaptureListener captureListener = this.statsListener != null ? this.statsListener.get() : null;
    if (captureListener != null) {
      captureListener.onStopRecordingVideo();
    }
  }

  public boolean capturePreview(VideoCaptureSession videoCaptureSession, int width, int height,
      DisplayLayout displayLayout, CaptureImageMode captureImageMode) {
    // Only kCaptureSpecificFrame counts as not a preview, so it records no capture stats.
    return capturePreview(
        videoCaptureSession, width, height, displayLayout, captureImageMode,
        captureImageMode != CaptureImageMode.kCaptureSpecificFrame);
  }

  protected boolean capturePreview(VideoCaptureSession videoCaptureSession, int width, int height,
      DisplayLayout displayLayout, CaptureImageMode captureImageMode, boolean isPreview) {
    Log.i(TAG,
        "capturePreview width = " + width + " height = " + height
            + " displayLayout = " + displayLayout.getNumber()
            + " captureImageMode = " + captureImageMode.getNumber());

    // Uptime is taken before the request, so the recorded cost covers the whole native round trip.
    long openTaskTime = SystemClock.uptimeMillis();
    CaptureListener captureListener = this.statsListener != null ? this.statsListener.get() : null;
    if (captureListener != null) {
      captureListener.onStartCapturePreview();
    }
    // If either size is negative, both become 0: 720 by -1 becomes 0 by 0.
    if (width < 0 || height < 0) {
      width = 0;
      height = 0;
    }
    return nativeCaptureOneVideoFrame(nativeRecorder, new CaptureOneVideoFrameListener() {
      @Override
      public void onCaptureOneVideoFrame(VideoFrame frame) {
        // The weak reference is read again at callback time, since the listener may have changed
        // or been collected.
        CaptureListener captureListener =
            statsListener != null ? statsListener.get() : null;
        if (captureListener != null) {
          captureListener.onStopCapturePreview();
        }
        Bitmap bitmap = null;
        if (frame != null) {
          // Frames of type 4 already carry a bitmap
          bitmap = frame.type == 4 ? frame.bitmap
              : DaenerysUtils.toBitmap(frame);
          // A zero-sized bitmap is treated as no bitmap, and for previews this gives the
          // null-bitmap error code in the stats.
          if (bitmap != null && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
            bitmap = null;
          }
        }
        if (isPreview) {
          updateCaptureImageStats(bitmap, SystemClock.uptimeMillis() - openTaskTime);
        }
        // The session gets the result even when the bitmap is null, so each delivered frame gets
        // an answer.
        videoCaptureSession.onBitmapCaptured(bitmap);
      }
    }, width, height, displayLayout.getNumber(), captureImageMode.getNumber());
  }

  /**
   * Does nothing without a capture listener; a null bitmap gives the null-bitmap error code with a
   * size of 0 by 0.
   */
  private void updateCaptureImageStats(Bitmap bitmap, long costMills) {
    CaptureListener captureListener = statsListener != null ? statsListener.get() : null;
    if (captureListener == null) {
      return;
    }
    CaptureImageStats stats = CaptureImageStats.newBuilder()
        .setErrorCode(bitmap == null ? ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED
            : ErrorCode.OK)
        .setWidth(bitmap == null ? 0 : bitmap.getWidth())
        .setHeight(bitmap == null ? 0 : bitmap.getHeight())
        .setTotalTimeMs(costMills)
        .build();
    captureListener.updateCaptureImageStats(stats);
  }

  public void setTargetFps(int targetFps) {
    nativeSetTargetFps(nativeRecorder, targetFps);
  }

  public void prepareIfNeeded() {
    // Forwards to native code, which decides by its own state whether any work is needed.
    nativePrepareIfNeeded(nativeRecorder);
  }

  public void destroyEncoderIfPrepared() {
    nativeDestroyEncoderIfPrepared(nativeRecorder);
  }

  // native method for media recorder
  private native void nativeUpdateAudioConfig(long nativeMediaRecorder, int channelCount,
      int sampleRate);

  /**
   * Native keeps the InternalListener for the length of the recording and returns 0 when the start
   * succeeds.
   */
  private native int nativeStartRecording(long nativeMediaRecorder, String path,
      boolean audioEnabled,
      boolean append, long maxDurationMs, float speed, int videoBitrateBps, boolean stereo,
      boolean disableAudioIfNeeded, int limitDurationType, byte[] data,
      InternalListener internalListener);

  private native int nativeStartRecordingAudio(long nativeMediaRecorder, String recordParam,
      long maxDurationMs, float bitrateScale, InternalListener internalListener);

  private native void nativeUpdateSpeed(long nativeMediaRecorder, float recordSpeedScale);

  private native void nativeStopRecording(long nativeMediaRecorder, long timeMillis);

  private native boolean nativeCaptureOneVideoFrame(long nativePtr,
      CaptureOneVideoFrameListener listener, int width, int height, int displayLayout,
      int captureImageMode);

  private native void nativeSetTargetFps(long nativeMediaRecorder, int targetFps);

  private native void nativePrepareIfNeeded(long nativeMediaRecorder);

  private native void nativeDestroyEncoderIfPrepared(long nativeMediaRecorder);
}
