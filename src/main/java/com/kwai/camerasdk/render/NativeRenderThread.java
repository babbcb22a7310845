/*
 * Java side of a native render thread that draws video frames onto a view's surface. The
 * constructor binds the given native handle and creates a display context; Surfaces or
 * SurfaceTextures are then bound to that context, resized and fed frames. Every public call takes
 * handleLock and returns early once the handle is 0, which release sets, so calls after release
 * are ignored. Release detaches the listener, does a final unbind of the display context and frees
 * it, but only while a live handle is held.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

public class NativeRenderThread implements RenderSettings {
  private static final String TAG = "NativeRenderThread";
  /**
   * Created once in the constructor and never replaced; after release the value remains, but the
   * handle check keeps it from being used.
   */
  private final long nativeDisplayContext;
  /**
   * Guards nativeHandle, so release cannot zero it between another call's check and that call's
   * native call.
   */
  private final Object handleLock = new Object();
  /**
   * Zero means released; only release changes it.
   */
  private long nativeHandle;

  public NativeRenderThread(long nativeHandle) {
    this.nativeHandle = nativeHandle;
    // Binding happens before the display context is created, and neither step checks for a 0
    // handle.
    nativeBindRenderThread(nativeHandle);
    nativeDisplayContext = nativeCreateDisplayContext();
  }

  @Override
  public void createEglSurface(Surface surface) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      // Surface and SurfaceTexture both go through one native entry point typed as Object.
      nativeBindDisplayContext(nativeHandle, nativeDisplayContext, surface);
    }
  }

  @Override
  public void createEglSurfaceTexture(SurfaceTexture texture) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeBindDisplayContext(nativeHandle, nativeDisplayContext, texture);
    }
  }

  @Override
  public void resize(int width, int height) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      // Resizing targets the display context, not the render-thread handle.
      nativeResizeView(nativeDisplayContext, width, height);
    }
  }

  @Override
  public void setDisplayLayout(DisplayLayout displayLayout) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeSetDisplayLayout(nativeHandle, displayLayout.getNumber());
    }
  }

  @Override
  public void releaseEglSurface() {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      // Passes false as finalDestroy; only release passes true, so this is the non-final unbind
      // used when a surface goes away.
      nativeUnbindDisplayContext(nativeHandle, false);
    }
  }

  @Override
  public void onFrameAvailable(VideoFrame videoFrame) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeDrawFrame(nativeHandle, videoFrame);
    }
  }

  @Override
  public void setOnNextFrameRenderedCallback(Runnable callback) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeSetOnNextFrameRenderedCallback(nativeHandle, callback);
    }
  }

  @Override
  public void release() {
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeSetRenderThreadListener(nativeHandle, null);
        nativeUnbindDisplayContext(nativeHandle, true);
        nativeDestroyDisplayContext(nativeDisplayContext);
      }
      // Set to 0 even when it already was, so repeated release calls do nothing further.
      nativeHandle = 0;
    }
  }

  @Override
  public void enableSaveLastFrame() {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeEnableSaveLastFrame(nativeHandle);
    }
  }

  @Override
  public void drawLastFrame() {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeDrawLastFrame(nativeHandle);
    }
  }

  @Override
  public void setDisplayEnabled(boolean displayEnabled) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeSetDisplayEnabled(nativeHandle, displayEnabled);
    }
  }

  /**
   * Not part of RenderSettings; the colour goes to the display context rather than the render
   * handle.
   */
  public void setBackgroundColor(float r, float g, float b, float a) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      nativeSetBackgroundColor(nativeDisplayContext, r, g, b, a);
    }
  }

  public void captureVideoFrame(CaptureOneVideoFrameListener listener) {
    synchronized (handleLock) {
      // A null listener is dropped, the same way calls after release are.
      if (nativeHandle == 0 || listener == null) {
        return;
      }
      nativeCaptureVideoFrame(nativeHandle, listener);
    }
  }

  @Override
  public void setRenderThreadListener(RenderThreadListener renderThreadListener) {
    synchronized (handleLock) {
      if (nativeHandle == 0) {
        return;
      }
      // A null listener is passed through unchanged, as release itself does to detach it.
      nativeSetRenderThreadListener(nativeHandle, renderThreadListener);
    }
  }

  private native void nativeBindRenderThread(long nativeHandle);

  private native long nativeCreateDisplayContext();

  private native void nativeDestroyDisplayContext(long nativeDisplayContext);

  private native void nativeUnbindDisplayContext(long nativeHandle, boolean finalDestroy);

  private native void nativeBindDisplayContext(long nativeHandle, long nativeDisplayContext, Object surface);

  private native void nativeEnableSaveLastFrame(long nativeHandle);

  private native void nativeDrawLastFrame(long nativeHandle);

  private native void nativeResizeView(long nativeDisplayContext, int width, int height);

  private native void nativeSetDisplayEnabled(long nativeHandle, boolean displayEnabled);

  private native void nativeDrawFrame(long nativeHandle, VideoFrame videoFrame);

  private native void nativeSetDisplayLayout(long nativeHandle, int displayLayout);

  private native void nativeSetOnNextFrameRenderedCallback(long nativeHandle, Runnable callback);

  private native void nativeSetBackgroundColor(long nativeDisplayContext, float r, float g, float b, float a);

  private native void nativeCaptureVideoFrame(long nativeHandle, CaptureOneVideoFrameListener captureOneVideoFrameListener);

  private native void nativeSetRenderThreadListener(long nativeHandle, RenderThreadListener renderThreadListener);
}
