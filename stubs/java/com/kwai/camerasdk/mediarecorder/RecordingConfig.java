// Stand-in for the camera SDK's recording options.
package com.kwai.camerasdk.mediarecorder;

public class RecordingConfig {
  public enum LimitDurationType {
    kLimitDurationNone(0);

    private final int number;

    LimitDurationType(int number) {
      this.number = number;
    }

    public int getNumber() {
      return number;
    }
  }

  public static class Options {
    private final String path;
    private final boolean audioEnabled;
    private boolean append;
    private long duration;
    private float speed = 1f;
    private int bitrate;
    private boolean stereo;
    private boolean paused;
    private int videoWidth;
    private int videoHeight;
    private LimitDurationType mode = LimitDurationType.kLimitDurationNone;
    private byte[] data = new byte[0];

    public Options(String path, boolean audioEnabled) {
      this.path = path;
      this.audioEnabled = audioEnabled;
    }

    public String getPath() { return path; }
    public boolean getAudioEnabled() { return audioEnabled; }
    public boolean getAppend() { return append; }
    public long getDuration() { return duration; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public boolean getStereo() { return stereo; }
    public void setStereo(boolean stereo) { this.stereo = stereo; }
    public boolean getPaused() { return paused; }
    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public LimitDurationType getMode() { return mode; }
    public byte[] getData() { return data; }
  }
}
