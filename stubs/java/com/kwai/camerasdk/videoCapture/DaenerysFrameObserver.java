// Stand-in for the camera SDK's frame observer, which passes the frames a sink receives on to the native pipeline.
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.video.VideoFrame;

public class DaenerysFrameObserver {
  private final long nativeHandle;
  private boolean released;

  public DaenerysFrameObserver(long nativeHandle) {
    this.nativeHandle = nativeHandle;
  }

  public void onVideoFrame(VideoFrame frame) {
  }

  public void onAudioFrame(AudioFrame frame) {
    if (!released) {
      nativeOnAudioFrame(nativeHandle, frame);
    }
  }

  private native void nativeOnAudioFrame(long nativeHandle, AudioFrame frame);

  public void release() {
    released = true;
  }
}
