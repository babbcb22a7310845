/*
 * Picture-in-picture stage that creates its native processor through the base construction hook,
 * takes a window rectangle and pushes each video frame to native code.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.RectF;

import com.kwai.camerasdk.video.VideoFrame;

public class PipProcessor extends AbstractPreProcessor {
  private static final String TAG = "PipProcessor";
  public PipProcessor() {
    super();
  }

  @Override
  protected long createNativeResource() {
    return nativeCreatePipProcessor();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleasePipProcessor(nativeProcessor);
  }

  public void setWindowRect(RectF rectF) {
    // Converts the RectF's edges into an origin plus a size; for example, left 0.1, top 0.2, right
    // 0.5 and bottom 0.6 give 0.1, 0.2, 0.4, 0.4.
    nativeSetWindowRect(nativeProcessor, rectF.left, rectF.top, rectF.width(), rectF.height());
  }

  public void onVideoFrame(VideoFrame videoFrame) {
    nativeOnVideoFrame(nativeProcessor, videoFrame);
  }

  private native long nativeCreatePipProcessor();

  private native void nativeReleasePipProcessor(long processor);

  private native void nativeSetWindowRect(long processor, float rectLeft, float rectTop, float rectWidth, float rectHeight);

  private native void nativeOnVideoFrame(long processor, VideoFrame videoFrame);
}
