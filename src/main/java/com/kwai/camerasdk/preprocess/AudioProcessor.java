/*
 * Audio preprocessing stage that loads the native library, creates its native audio processor
 * through the base-class construction hook, and frees it through the matching native call.
 * Subclasses transform each AudioFrame in onAudioFrame and return the result.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.utils.NativeLibraryLoader;

public abstract class AudioProcessor extends AbstractPreProcessor {
  static {
    NativeLibraryLoader.loadLibrary();
  }

  private static final String TAG = "AudioProcessor";

  public AudioProcessor() {
    super();
  }

  @Override
  protected long createNativeResource() {
    return nativeCreateAudioProcessor();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseAudioProcessor(nativeProcessor);
  }

  public abstract AudioFrame onAudioFrame(AudioFrame audioFrame);

  private native long nativeCreateAudioProcessor();

  private native void nativeReleaseAudioProcessor(long nativeProcessor);
}
