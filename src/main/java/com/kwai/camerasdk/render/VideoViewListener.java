package com.kwai.camerasdk.render;

public interface VideoViewListener {
  /**
   * Same shape as RenderThreadListener: the process size first, then the draw size.
   */
  void onPreviewSizeChange(int processWidth, int processHeight, int drawWidth, int drawHeight);
}
