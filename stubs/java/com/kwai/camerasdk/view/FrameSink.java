// Stand-in for the camera SDK's frame sink: where a capture source hands its frames (the pipeline), or a
// preview view that reports its display state.
package com.kwai.camerasdk.view;

public interface FrameSink {
  default void onMediaFrame(DisplayStateListener frame) {
  }

  default void setDisplayStateListener(DisplayStateListener listener) {
  }
}
