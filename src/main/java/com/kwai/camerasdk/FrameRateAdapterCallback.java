/*
 * Listener type for frame-rate and resolution changes, taken by a native setter in Daenerys.
 */
package com.kwai.camerasdk;

public interface FrameRateAdapterCallback {
  void onFrameRateChange(int newFrameRate);
  void onResolutionChange(int width, int height);
}
