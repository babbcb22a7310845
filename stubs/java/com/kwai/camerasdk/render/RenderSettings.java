// Stand-in for the camera SDK's render thread contract: what a preview view asks of the thread that draws into it.
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

public interface RenderSettings {
  void createEglSurface(Surface surface);

  void createEglSurfaceTexture(SurfaceTexture texture);

  void resize(int width, int height);

  void setDisplayLayout(DisplayLayout displayLayout);

  void releaseEglSurface();

  void onFrameAvailable(VideoFrame videoFrame);

  void setOnNextFrameRenderedCallback(Runnable callback);

  void release();

  void enableSaveLastFrame();

  void drawLastFrame();

  void setDisplayEnabled(boolean displayEnabled);

  void setRenderThreadListener(RenderThreadListener renderThreadListener);
}
