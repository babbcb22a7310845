// Stand-in for the camera SDK's auto focus / auto exposure control types.
package com.kwai.camerasdk.videoCapture.cameras;

public interface AFAEController {
  enum AFAEMode {
    Auto,
    Tap
  }
}
