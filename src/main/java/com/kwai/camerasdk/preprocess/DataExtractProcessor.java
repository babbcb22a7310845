/*
 * Video stage that extracts raw frame data of a chosen type and hands it to subclasses through
 * onReceiveRawData. The constructor replaces the base's 0 handle with a native extract processor
 * built from the type's number. The setters forward the trigger mode, as its number, and
 * front-camera mirroring to that processor, and extractOneFrame requests a single extraction.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.models.DataExtractTriggerMode;
import com.kwai.camerasdk.models.DataExtractType;
import com.kwai.camerasdk.video.VideoFrame;

public abstract class DataExtractProcessor extends AbstractPreProcessor {
  private static final String TAG = "DataExtractProcessor";

  public DataExtractProcessor(DataExtractType type) {
    super();
    this.nativeProcessor = nativeCreateDataExtractProcessor(type.getNumber());
  }

  public void setTriggerMode(DataExtractTriggerMode triggerMode) {
    nativeSetTriggerMode(nativeProcessor, triggerMode.getNumber());
  }

  /**
   * No released check is made here or in the setters: the stored handle is passed on as it is,
   * even after release.
   */
  public void extractOneFrame() {
    nativeExtractOneFrame(nativeProcessor);
  }

  public void mirrorFront(boolean mirrorFront) {
    nativeSetFrontMirror(nativeProcessor, mirrorFront);
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseDataExtractProcessor(nativeProcessor);
  }

  public abstract void onReceiveRawData(VideoFrame videoFrame);

  private native long nativeCreateDataExtractProcessor(int extractType);

  private native void nativeReleaseDataExtractProcessor(long processor);

  private native void nativeSetTriggerMode(long processor, int triggerMode);

  private native void nativeExtractOneFrame(long processor);

  private native void nativeSetFrontMirror(long processor, boolean mirrorFront);

  @Override
  protected long createNativeResource() {
    return 0;
  }
}
