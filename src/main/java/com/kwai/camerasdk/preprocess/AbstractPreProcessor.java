/*
 * Base for preprocessing stages that wrap a native processor handle: the constructor stores
 * whatever createNativeResource returns, and release frees the handle at most once per instance by
 * flipping the released flag first.
 */
package com.kwai.camerasdk.preprocess;

public abstract class AbstractPreProcessor {

  private static final String TAG = "AbstractPreProcessor";

  protected long nativeProcessor;

  private volatile boolean released = false;

  /**
   * The subclass hook runs here, before subclass fields are set, which is why several subclasses
   * return 0 and assign the handle in their own constructors.
   */
  public AbstractPreProcessor() {
    this.nativeProcessor = createNativeResource();
  }

  public long getNativeProcessor() {
    return nativeProcessor;
  }

  protected boolean released() {
    return released;
  }

  public void release() {
    if (!released) {
      released = true;
      releaseNativeResource();
    }
  }

  protected abstract long createNativeResource();

  protected abstract void releaseNativeResource();
}
