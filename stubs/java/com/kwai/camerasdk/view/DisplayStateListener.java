// Stand-in for the camera SDK's media frame type (the camera SDK's native pipeline is not part of this build):
// what a FrameSink receives, a video frame (mediaType 0) or an audio frame (mediaType 1).
package com.kwai.camerasdk.view;

public interface DisplayStateListener {
  int mediaType();
}
