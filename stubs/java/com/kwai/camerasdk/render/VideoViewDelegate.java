// Stand-in for the camera SDK's preview-view delegate: it keeps a preview view's surface, size and layout and
// hands them to the render thread that draws into the view (also when the thread is set after the surface).
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.view.DisplayStateListener;

public class VideoViewDelegate {
  private RenderSettings renderThread;
  private DisplayLayout displayLayout = DisplayLayout.LAYOUT_NONE;
  private Surface surface;
  private SurfaceTexture surfaceTexture;
  private int width;
  private int height;
  private DisplayStateListener displayStateListener;
  private VideoViewListener listener;

  public void setDisplayLayout(DisplayLayout displayLayout) {
    this.displayLayout = displayLayout;
    if (renderThread != null) {
      renderThread.setDisplayLayout(displayLayout);
    }
  }

  public DisplayLayout getDisplayLayout() {
    return displayLayout;
  }

  public void setRenderThread(RenderSettings renderThread) {
    this.renderThread = renderThread;
    if (renderThread == null) {
      return;
    }
    renderThread.setDisplayLayout(displayLayout);
    if (surface != null) {
      renderThread.createEglSurface(surface);
    } else if (surfaceTexture != null) {
      renderThread.createEglSurfaceTexture(surfaceTexture);
    }
    if (width > 0 && height > 0) {
      renderThread.resize(width, height);
    }
    applyListener();
  }

  public void onSurfaceCreated(Surface surface) {
    this.surface = surface;
    if (renderThread != null) {
      renderThread.createEglSurface(surface);
    }
  }

  public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
    this.surfaceTexture = surfaceTexture;
    if (renderThread != null) {
      renderThread.createEglSurfaceTexture(surfaceTexture);
    }
  }

  public void onSurfaceSizeChanged(int width, int height) {
    this.width = width;
    this.height = height;
    if (renderThread != null) {
      renderThread.resize(width, height);
    }
  }

  public void onSurfaceDestroyed() {
    surface = null;
    surfaceTexture = null;
    if (renderThread != null) {
      renderThread.releaseEglSurface();
    }
  }

  public void setOnNextFrameRenderedCallback(Runnable callback) {
    if (renderThread != null) {
      renderThread.setOnNextFrameRenderedCallback(callback);
    }
  }

  public void setDisplayStateListener(DisplayStateListener listener) {
    this.displayStateListener = listener;
  }

  public void refresh() {
    if (renderThread != null) {
      renderThread.drawLastFrame();
    }
  }

  public void setListener(VideoViewListener listener) {
    this.listener = listener;
    applyListener();
  }

  private void applyListener() {
    if (renderThread == null || listener == null) {
      return;
    }
    final VideoViewListener viewListener = listener;
    renderThread.setRenderThreadListener(new RenderThreadListener() {
      @Override
      public void onPreviewSizeChange(int processWidth, int processHeight, int drawWidth, int drawHeight) {
        viewListener.onPreviewSizeChange(processWidth, processHeight, drawWidth, drawHeight);
      }
    });
  }
}
