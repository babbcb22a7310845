// Stand-in for the camera SDK's microphone capture: while capturing, it reads 16-bit PCM from Android's AudioRecord
// (under Robolectric, the host's microphone source) at the microphone's pace and hands each buffer to its sinks as an
// AudioFrame.
package com.kwai.camerasdk.audioCapture;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.view.FrameSink;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

public class AudioController {
  private final Context context;
  private final int sampleRate;
  private final int channelCount;
  private final List<FrameSink> sinks = new CopyOnWriteArrayList<>();
  private volatile boolean capturing;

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
    if (capturing) {
      return;
    }
    capturing = true;
    Thread thread = new Thread(this::capture, "AudioController");
    thread.setDaemon(true);
    thread.start();
  }

  private void capture() {
    int channels = channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT),
        sampleRate * channelCount * 2 / 50);
    AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channels,
        AudioFormat.ENCODING_PCM_16BIT, size);
    record.startRecording();
    byte[] buffer = new byte[size];
    long due = SystemClock.uptimeMillis();
    while (capturing) {
      int read = record.read(buffer, 0, buffer.length);
      if (read <= 0) {
        break;
      }
      AudioFrame frame = new AudioFrame(Arrays.copyOf(buffer, read), sampleRate, channelCount,
          SystemClock.elapsedRealtime());
      for (FrameSink sink : sinks) {
        sink.onMediaFrame(frame);
      }
      // a microphone gives its samples in real time: the next read waits until the phone's clock (by which the
      // player plays) has passed these samples (SystemClock.sleep would move the clock on under Robolectric)
      due += read * 1000L / (sampleRate * channelCount * 2);
      while (capturing && SystemClock.uptimeMillis() < due) {
        LockSupport.parkNanos(1_000_000);
      }
    }
    record.stop();
    record.release();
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
