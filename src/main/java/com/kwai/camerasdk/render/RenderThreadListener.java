/*
 * Callback carrying the processing size and the drawing size when the preview size changes.
 */
package com.kwai.camerasdk.render;

public interface RenderThreadListener {
  void onPreviewSizeChange(int processWidth, int processHeight, int drawWidth, int drawHeight);
}
