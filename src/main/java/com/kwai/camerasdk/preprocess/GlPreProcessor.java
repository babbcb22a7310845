/*
 * GL video preprocessing stage whose subclasses draw each frame with its texture id in onDraw and
 * are notified in onRenderThreadDestroy when the render thread goes away. Constructors replace the
 * base's 0 handle with a native GL processor, passing either null or an external image directory.
 * post hands a Runnable to native code to run on the GL thread, and both post and
 * setExternalFilterEnabled become no-ops once released.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.video.VideoFrame;

public abstract class GlPreProcessor extends AbstractPreProcessor {
  private static final String TAG = "GlPreProcessor";

  public GlPreProcessor() {
    super();
    this.nativeProcessor = nativeCreateGlPreProcessor(null);
  }

  public GlPreProcessor(String externalImageDirectory) {
    super();
    this.nativeProcessor = nativeCreateGlPreProcessor(externalImageDirectory);
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseGlPreProcessor(nativeProcessor);
  }

  public abstract void onDraw(VideoFrame videoFrame, int textureId);

  public abstract void onRenderThreadDestroy();

  /**
   * A null runnable or a call after release is logged and dropped, so neither reaches native code.
   */
  protected void post(Runnable runnable) {
    if (runnable == null) {
      Log.e(TAG, "post: wrong arg runnable is null");
      return;
    }
    if (released()) {
      Log.e(TAG, "native processor already released");
      return;
    }
    nativePostRunnableToGlThread(nativeProcessor, runnable);
  }

  public void setExternalFilterEnabled(boolean externalFilterEnabled) {
    if (released()) {
      return;
    }
    nativeSetExternalFilterEnabled(nativeProcessor, externalFilterEnabled);
  }

  /**
   * Builds the size from the native processor's last recorded width and height; unlike post, it
   * makes no released check.
   */
  public CameraSize getLastFrameSize() {
    return new CameraSize(nativeGetFrameWidth(nativeProcessor), nativeGetFrameHeight(nativeProcessor));
  }

  private native long nativeCreateGlPreProcessor(String externalImageFolder);

  private native void nativeReleaseGlPreProcessor(long processor);

  private native void nativePostRunnableToGlThread(long processor, Runnable runnable);

  private native void nativeSetExternalFilterEnabled(long processor, boolean externalFilterEnabled);

  private native int nativeGetFrameHeight(long processor);

  private native int nativeGetFrameWidth(long processor);

  @Override
  protected long createNativeResource() {
    return 0;
  }
}
