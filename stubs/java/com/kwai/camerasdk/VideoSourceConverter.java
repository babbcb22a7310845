// Stand-in for the camera SDK's video source converter, handed to the native pipeline.
package com.kwai.camerasdk;

public interface VideoSourceConverter {
  int convert(int sourceIndex);
}
