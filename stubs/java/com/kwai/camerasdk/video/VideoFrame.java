// Stand-in for the camera SDK's video frame: a picture (pixels in a CPU buffer, or a Bitmap when type is 4) with
// its size, timestamp and attributes (transform, camera facing...).
package com.kwai.camerasdk.video;

import android.graphics.Bitmap;

import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.view.DisplayStateListener;

public class VideoFrame implements DisplayStateListener {
  public static final int TYPE_CPU = 3;
  public static final int TYPE_BITMAP = 4;

  public int type;
  public FrameBuffer data;
  public Bitmap bitmap;
  public int width;
  public int height;
  public int stride;
  public long timestamp;
  public VideoFrame originalFrame;
  public final VideoFrameAttributes.Builder attributes = VideoFrameAttributes.newBuilder();

  /** A frame of pixels in a CPU buffer: rows of stride bytes, sliceHeight rows per plane. */
  public static VideoFrame fromCpuFrame(FrameBuffer buffer, int stride, int height, int sliceHeight, long timestamp) {
    VideoFrame frame = new VideoFrame();
    frame.type = TYPE_CPU;
    frame.data = buffer;
    frame.stride = stride;
    frame.width = stride;
    frame.height = height;
    frame.timestamp = timestamp;
    return frame;
  }

  public static VideoFrame fromBitmap(Bitmap bitmap, long timestamp) {
    VideoFrame frame = new VideoFrame();
    frame.type = TYPE_BITMAP;
    frame.bitmap = bitmap;
    frame.width = bitmap.getWidth();
    frame.height = bitmap.getHeight();
    frame.timestamp = timestamp;
    return frame;
  }

  public VideoFrame withTransform(Transform transform) {
    attributes.setTransform(transform);
    return this;
  }

  @Override
  public int mediaType() {
    return 0;
  }
}
