/*
 * Java wrapper for a native group of preprocessors whose handle is created elsewhere and passed
 * in. Members are added and removed by their native processor handles, one can be marked as the
 * default, and the group can be linked to or unlinked from next groups. Release frees only the
 * group handle, since the inherited processor handle stays 0 from createNativeResource.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.video.VideoFrame;

public class GlPreProcessorGroup extends AbstractPreProcessor {
  private static final String TAG = "GlPreProcessorGroup";
  private long nativeGroup;

  /**
   * The private no-arg constructor leaves nativeGroup at 0.
   */
  private GlPreProcessorGroup() {
    super();
  }

  public long getNativeGroup() {
    return nativeGroup;
  }

  /**
   * The base constructor has already stored 0 as the processor handle; only the group handle is
   * kept here.
   */
  public GlPreProcessorGroup(long nativeGroup) {
    super();
    this.nativeGroup = nativeGroup;
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseNativePreProcessorGroup(nativeGroup);
  }

  public void addProcessor(AbstractPreProcessor preProcessor) {
    addProcessor(preProcessor, false);
  }

  /**
   * Members are identified only by getNativeProcessor, so adding another group passes 0 rather
   * than its group handle.
   */
  public void addProcessor(AbstractPreProcessor preProcessor, boolean setAsDefaultProcessor) {
    nativeAddProcessor(nativeGroup, preProcessor.getNativeProcessor(), setAsDefaultProcessor);
  }

  public void removeProcessor(AbstractPreProcessor preProcessor) {
    nativeRemoveProcessor(nativeGroup, preProcessor.getNativeProcessor());
  }

  public void connectToGroup(GlPreProcessorGroup nextGroup) {
    nativeConnectToGroup(nativeGroup, nextGroup.nativeGroup);
  }

  public void disconnetFromGroup(GlPreProcessorGroup nextGroup) {
    nativeDisconnetFromGroup(nativeGroup, nextGroup.nativeGroup);
  }

  public void disconnectFromAllGroups() {
    nativeDisconnectFromAllGroups(nativeGroup);
  }

  /**
   * The body is empty: frames are not handled on the Java side.
   */
  public void onVideoFrame(VideoFrame videoFrame) {
  }

  private native void nativeReleaseNativePreProcessorGroup(long nativeGroup);

  private native void nativeAddProcessor(long nativeGroup, long nativeProcessor, boolean isDefault);

  private native void nativeRemoveProcessor(long nativeGroup, long nativeProcessor);

  private native void nativeConnectToGroup(long nativeGroup, long nativeNextGroup);

  private native void nativeDisconnetFromGroup(long nativeGroup, long nativeNextGroup);

  private native void nativeDisconnectFromAllGroups(long nativeGroup);

  @Override
  protected long createNativeResource() {
    return 0;
  }
}
