/*
 * TextureView that shows rendered video by forwarding SurfaceTexture lifecycle events and display
 * settings to a VideoViewDelegate. It loads the native library when the class initializes and
 * makes itself the texture listener in both constructors. When the texture becomes available it
 * hands it to the delegate and then runs the size-change path itself, so the first size is applied
 * and the display refreshed. Later size changes take the same path, and destruction notifies the
 * delegate.
 */
package com.kwai.camerasdk.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.view.DisplayStateListener;
import com.kwai.camerasdk.view.FrameSink;

public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, FrameSink {
  static {
    NativeLibraryLoader.loadLibrary();
  }

  private VideoViewDelegate viewDelegate;

  public VideoTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.viewDelegate = new VideoViewDelegate();
    setupSurfaceListener();
  }

  public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.viewDelegate = new VideoViewDelegate();
    setupSurfaceListener();
  }

  private void setupSurfaceListener() {
    // This registration is what routes the texture callbacks below to the delegate.
    setSurfaceTextureListener(this);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    Log.d("VideoTextureView", "onSurfaceTextureAvailable width = " + width + " height = " + height + " surfaceTexture = "
        + surface.toString());
    viewDelegate.onSurfaceTextureCreated(surface);
    onSurfaceTextureSizeChanged(surface, width, height);
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    Log.d("VideoTextureView", "onSurfaceTextureSizeChanged width = " + width + " height = " + height
        + " surfaceTexture = " + surface.toString());
    viewDelegate.onSurfaceSizeChanged(width, height);
    refreshDisplay();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    Log.d("VideoTextureView", "onSurfaceTextureDestroyed");
    viewDelegate.onSurfaceDestroyed();
    // Returning false tells TextureView not to release the SurfaceTexture itself; that is left to
    // whoever owns it.
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    // Called each time the texture content is updated, so this logs once per frame.
    Log.d("VideoTextureView", "onSurfaceTextureUpdated");
  }

  public void setDisplayLayout(DisplayLayout displayLayout) {
    viewDelegate.setDisplayLayout(displayLayout);
  }

  public void setRenderThread(RenderSettings videoRender) {
    viewDelegate.setRenderThread(videoRender);
  }

  public void setOnNextFrameRenderedCallback(Runnable callback) {
    viewDelegate.setOnNextFrameRenderedCallback(callback);
  }

  @Override
  public void setDisplayStateListener(DisplayStateListener listener) {
    viewDelegate.setDisplayStateListener(listener);
  }

  public void refreshDisplay() {
    viewDelegate.refresh();
  }

  public DisplayLayout getDisplayLayout() {
    return viewDelegate.getDisplayLayout();
  }

  public void setListener(VideoViewListener listener) {
    viewDelegate.setListener(listener);
  }

  public View getView() {
    // Exposes the concrete View behind the FrameSink interface.
    return this;
  }
}
