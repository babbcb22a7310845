// Stand-in for the camera SDK's recording listener: progress and the end of a recording (error 0 is success).
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.MediaRecorderCallbackFrameType;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.video.VideoFrame;

public interface MediaRecorderListener {
  void onVideoFrame(long pts, long duration, boolean isKeyFrame, VideoFrame frame);

  void onError(int errorCode, String message, RecordingStats stats);

  default void onRecordedTime(long duration) {
  }

  default boolean canContinue(int startPts, int durationMs) {
    return true;
  }

  default void onFrameReady(MediaRecorderCallbackFrameType type, VideoFrame frame) {
  }
}
