/*
 * Video stage that turns frames from its native processor into bitmaps for a listener. The
 * constructor replaces the base's 0 handle with a native processor. For each received frame, the
 * frame's own bitmap is used or the frame is converted, and a bitmap with zero or negative width
 * or height becomes null. The listener then gets the bitmap with the frame's task id, index and
 * rotation.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.Bitmap;

import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.video.VideoFrame;

public class DynamicExtractFrameProcessor extends AbstractPreProcessor {
  private static final String TAG = "DynamicExtractProcessor";
  /**
   * Optional; while none is set, received frames are ignored.
   */
  private DynamicExtractFrameListener dynamicExtractFrameListener;

  public void setDynamicExtractFrameListener(DynamicExtractFrameListener listener) {
    this.dynamicExtractFrameListener = listener;
  }

  public DynamicExtractFrameProcessor() {
    super();
    this.nativeProcessor = nativeCreateDynamicExtractFrameProcessor();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseDynamicExtractFrameProcessor(nativeProcessor);
  }

  @Override
  protected long createNativeResource() {
    return 0;
  }

  private void onReceiveOriginalData(VideoFrame videoFrame) {
    if (dynamicExtractFrameListener != null && videoFrame != null) {
      Bitmap bitmap = null;
      if (videoFrame != null) {
        // type 4 frames already carry a bitmap
        if (videoFrame.type == 4) {
          bitmap = videoFrame.bitmap;
        } else {
          bitmap = DaenerysUtils.toBitmap(videoFrame);
        }

        // The listener is still called with a null bitmap in this case, so it must accept null.
        if (bitmap != null && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
          bitmap = null;
        }
      }
      // The rotation goes into the parameter the listener interface names type.
      dynamicExtractFrameListener.onFrameExtracted(bitmap, videoFrame.attributes.getTaskId(),
          videoFrame.attributes.getIndex(), videoFrame.attributes.getTransform().getRotation());
    }
  }

  private native long nativeCreateDynamicExtractFrameProcessor();

  private native void nativeReleaseDynamicExtractFrameProcessor(long processor);

  public interface DynamicExtractFrameListener {
    public void onFrameExtracted(Bitmap bitmap, String taskId, int index, int type);
  }
}
