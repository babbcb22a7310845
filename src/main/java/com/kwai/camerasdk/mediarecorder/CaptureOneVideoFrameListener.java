/*
 * Receives the single frame returned by a one-frame capture request.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.video.VideoFrame;

public interface CaptureOneVideoFrameListener {

  void onCaptureOneVideoFrame(VideoFrame frame);
}
