// Stand-in for the camera SDK's raw media callback, handed to the native pipeline.
package com.kwai.camerasdk;

public interface MediaCallback {
  void onMediaData(byte[] data, int width, int height, long timestamp);
}
