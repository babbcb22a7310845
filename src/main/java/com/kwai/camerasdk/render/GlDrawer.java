/*
 * Draws a video frame into a rectangle through a native drawer created in the constructor, with
 * optional mirroring and a display layout passed as its number.
 */
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

public class GlDrawer {
  private long nativeDrawer;

  public GlDrawer() {
    this.nativeDrawer = nativeCreateDrawer();
  }

  /**
   * Frees the native drawer; the field keeps its old value afterwards.
   */
  public void destroy() {
    nativeDestroy(nativeDrawer);
  }

  public void drawFrame(VideoFrame videoFrame, int x, int y, int width, int height, boolean mirror,
                        DisplayLayout displayLayout) {
    nativeDrawFrame(nativeDrawer, videoFrame, x, y, width, height, mirror, displayLayout.getNumber());
  }

  private native long nativeCreateDrawer();

  private native void nativeDestroy(long nativeDrawer);

  private native void nativeDrawFrame(long nativeDrawer, VideoFrame videoFrame,
                                      int x, int y, int width, int height, boolean mirror, int displayLayout);
}
