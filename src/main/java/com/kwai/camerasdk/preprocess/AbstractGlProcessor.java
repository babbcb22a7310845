/*
 * Base for GL-based processors: it loads the native library when the class initializes and frees
 * its native processor through the GL-specific release call.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.utils.NativeLibraryLoader;

public abstract class AbstractGlProcessor extends AbstractPreProcessor {
  static {
    NativeLibraryLoader.loadLibrary();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseGlProcessor(nativeProcessor);
  }

  private native void nativeReleaseGlProcessor(long nativeProcessor);
}
