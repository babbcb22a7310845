// Stand-in for the camera SDK's microphone capture (there is no microphone on a JVM): it keeps the sinks that
// audio frames would go to and whether it is capturing; no frames are produced.
package com.kwai.camerasdk.audioCapture;

import android.content.Context;

import com.kwai.camerasdk.view.FrameSink;

import java.util.ArrayList;
import java.util.List;

public class AudioController {
  private final Context context;
  private final int sampleRate;
  private final int channelCount;
  private final List<FrameSink> sinks = new ArrayList<>();
  private boolean capturing;

  public AudioController(Context context, int sampleRate, int channelCount) {
    this.context = context;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
  }

  public void addSink(FrameSink sink) {
    if (sink != null && !sinks.contains(sink)) {
      sinks.add(sink);
    }
  }

  public void startCapture() {
    capturing = true;
  }

  public void stopCapture() {
    capturing = false;
  }

  public boolean isCapturing() {
    return capturing;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public int getChannelCount() {
    return channelCount;
  }
}
