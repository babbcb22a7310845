/*
 * Holds one thumbnail: a cache key built from the video path, the file's size and modification
 * time and a timestamp, plus a bitmap and target size. The four-argument constructor makes a
 * request with no bitmap yet, to be filled in later through setBitmap.
 */
package com.kwai.photopick.album.ui.widget.timeline;

import android.graphics.Bitmap;

import java.io.File;

public class ThumbnailFrame implements TimelineTypes.Frame {
  private int height;
  private Bitmap bitmap;
  public final TimelineTypes.CacheKey info;
  private int width;



  public ThumbnailFrame(String path, long timestampMs, Bitmap bitmap) {
    this.info = new TimelineTypes.CacheKey();
    this.info.path = path;
    File file = new File(path);
    // A missing file leaves both key fields at 0 instead of failing.
    if (file.exists()) {
      this.info.height = file.length();
      this.info.width = file.lastModified();
    } else {
      this.info.height = 0;
      this.info.width = 0;
    }
    this.info.timestampMs = timestampMs;
    this.bitmap = bitmap;
  }

  public ThumbnailFrame(String path, long timestampMs, int width, int height) {
    this(path, timestampMs, null);
    this.width = width;
    this.height = height;
  }

  @Override 
  public Bitmap getFrame() {
    return this.bitmap;
  }

  @Override
  public long getTimestamp() {
    return this.info.timestampMs;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public TimelineTypes.CacheKey getInfo() {
    return this.info;
  }

  public String getPath() {
    return this.info.path;
  }

  public long getTimestampMs() {
    return this.info.timestampMs;
  }

  /**
   * The requested width, not the bitmap's; it is 0 when the three-argument constructor was used.
   */
  public int getWidth() {
    return this.width;
  }

  public int getHeight() {
    return this.height;
  }
}
