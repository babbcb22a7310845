// Stand-in for the camera SDK's frame pixel buffer.
package com.kwai.camerasdk.videoCapture;

import java.nio.ByteBuffer;

public class FrameBuffer {
  public final ByteBuffer byteBuffer;

  public FrameBuffer(int size) {
    this.byteBuffer = ByteBuffer.allocateDirect(size);
  }

  public FrameBuffer(ByteBuffer byteBuffer) {
    this.byteBuffer = byteBuffer;
  }
}
