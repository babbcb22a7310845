/*
 * CPU-side video preprocessing stage whose subclasses receive each frame in onVideoFrame. The base
 * constructor first stores 0 from createNativeResource, then each constructor here replaces it
 * with a native CPU processor, passing either null or the given external image directory.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.video.VideoFrame;

public abstract class CpuPreProcessor extends AbstractPreProcessor {
  private static final String TAG = "CpuPreProcessor";

  public CpuPreProcessor() {
    super();
    this.nativeProcessor = nativeCreateCpuPreProcessor(null);
  }

  public CpuPreProcessor(String externalImageDirectory) {
    super();
    this.nativeProcessor = nativeCreateCpuPreProcessor(externalImageDirectory);
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseCpuPreProcessor(nativeProcessor);
  }

  public abstract void onVideoFrame(VideoFrame videoFrame);

  private native long nativeCreateCpuPreProcessor(String externalImageFolder);

  private native void nativeReleaseCpuPreProcessor(long processor);

  @Override
  protected long createNativeResource() {
    return 0;
  }
}
