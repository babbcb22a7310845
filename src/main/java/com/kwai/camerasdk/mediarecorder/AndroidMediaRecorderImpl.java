/*
 * RecorderController backed by Android MediaRecorder. Stopping calls lock() on the session's
 * camera, stops and releases the recorder, tells the stats listener and reports the file path to
 * the recording listener once. Audio-only recording is not supported.
 */
package com.kwai.camerasdk.mediarecorder;

import android.media.MediaRecorder;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.RecordingStats;

public class AndroidMediaRecorderImpl implements RecorderController {
  private CameraSource captureSession;
  private MediaRecorderListener listener;
  private CaptureListener statsListener;
  private MediaRecorder mediaRecorder;
  private String filePath;
  private boolean recording = false;
  private DaenerysConfig config;

  public AndroidMediaRecorderImpl(DaenerysConfig config) {
    this.config = config;
  }

  @Override public void stopRecording(boolean isCancel) {
    Log.i("AndroidMediaRecorderImpl", "stopRecording");
    stopMediaRecorder();
    CaptureListener captureListener = statsListener;
    if (captureListener != null) {
      captureListener.onStopRecordingVideo();
    }
    if (listener != null) {
      RecordingStats.Builder builder = RecordingStats.newBuilder();
      builder.setPath(filePath);
      MediaRecorderListener recorderListener = listener;
      // The listener is cleared before the callback, so a second stopRecording does not report
      // again.
      listener = null;
      recording = false;
      // Completion goes through onError with code 0 and an empty message; the stats carry only the
      // file path.
      recorderListener.onError(0, "", builder.build());
    }
  }

  @Override public boolean getIsRecording() {
    return recording;
  }

  private void stopMediaRecorder() {
    if (captureSession != null && captureSession.getCamera() != null) {
      // The camera's lock() is called before the recorder is stopped.
      captureSession.getCamera().lock();
    }

    MediaRecorder recorder = mediaRecorder;
    if (recorder != null) {
      // Stop and release run only when a recorder exists; the field is then cleared.
      recorder.stop();
      mediaRecorder.release();
      mediaRecorder = null;
    }
  }

  @Override public boolean startRecordingAudio(String path, float speed,
      MediaRecorderListener listener) {
    // Always returns false; this implementation does not record audio.
    return false;
  }
}
