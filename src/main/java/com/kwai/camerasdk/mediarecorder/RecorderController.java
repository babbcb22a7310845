package com.kwai.camerasdk.mediarecorder;

/**
 * Recorder controller. Interface defines funcs that are common to both the native media recorder
 * and the system media recorder.
 */
public interface RecorderController {
  /**
   * isCancel requests discarding the recording instead of finishing it.
   */
  void stopRecording(boolean isCancel);
  boolean getIsRecording();
  /**
   * Returns false when audio recording did not start.
   */
  boolean startRecordingAudio(String recordParam, float speed,
      MediaRecorderListener listener);
}
