// Stand-in for the camera SDK's frame sink: where a capture source hands its frames.
package com.kwai.camerasdk.view;

public interface FrameSink {
  void onMediaFrame(DisplayStateListener frame);
}
