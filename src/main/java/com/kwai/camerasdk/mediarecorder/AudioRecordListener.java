package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.audio.AudioFrame;

/**
 * Audio record listener. When a raw audio frame is got, library will call this listener.
 */
public interface AudioRecordListener {
  /**
   * Called when one audio frame is got.
   * @param audioFrame Audio raw frame.
   */
  AudioFrame onRawAudioFrame(AudioFrame audioFrame);
}
