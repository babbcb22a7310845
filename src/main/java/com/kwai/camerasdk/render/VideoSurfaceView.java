/*
 * SurfaceView that shows rendered video by handing surface lifecycle events and display settings
 * to a VideoViewDelegate, which does the work. It loads the native library when the class
 * initializes and registers itself as its holder's callback in both constructors. On creation it
 * hands over the Surface, on each size change it updates the delegate and then refreshes the
 * display, and on destruction it tells the delegate the surface is gone.
 */
package com.kwai.camerasdk.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.view.DisplayStateListener;
import com.kwai.camerasdk.view.FrameSink;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, FrameSink {
  static {
    NativeLibraryLoader.loadLibrary();
  }

  private VideoViewDelegate viewDelegate;

  public VideoSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.viewDelegate = new VideoViewDelegate();
    // Without this registration none of the surface callbacks below would reach the delegate.
    getHolder().addCallback(this);
  }

  public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.viewDelegate = new VideoViewDelegate();
    getHolder().addCallback(this);
  }

  public void setDisplayLayout(DisplayLayout displayLayout) {
    viewDelegate.setDisplayLayout(displayLayout);
  }

  public void setRenderThread(RenderSettings videoRender) {
    viewDelegate.setRenderThread(videoRender);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Log.d("VideoSurfaceView", "surface created: ");
    viewDelegate.onSurfaceCreated(holder.getSurface());
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Log.d("VideoSurfaceView", "surface changed: " + format + "size: " + width + "x" + height);
    // The size is updated before refresh, so the redraw uses the new dimensions.
    viewDelegate.onSurfaceSizeChanged(width, height);
    refreshDisplay();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    viewDelegate.onSurfaceDestroyed();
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

  /**
   * Returns this view, so callers holding only a FrameSink can reach the Android View.
   */
  public View getView() {
    return this;
  }
}
