// Stand-in for the camera SDK's audio frame: PCM samples as bytes, with their timestamp.
package com.kwai.camerasdk.audio;

import com.kwai.camerasdk.view.DisplayStateListener;

public class AudioFrame implements DisplayStateListener {
  private final byte[] data;
  private final int sampleRate;
  private final int channelCount;
  public final long timestamp;

  public AudioFrame(byte[] data, int sampleRate, int channelCount, long timestamp) {
    this.data = data;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.timestamp = timestamp;
  }

  public byte[] getData() {
    return data;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public int getChannelCount() {
    return channelCount;
  }

  @Override
  public int mediaType() {
    return 1;
  }
}
