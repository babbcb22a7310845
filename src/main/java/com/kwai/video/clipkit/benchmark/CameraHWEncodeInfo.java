/*
 * Plain mutable holder pairing a width and height with one boolean flag; it has no logic.
 */
package com.kwai.video.clipkit.benchmark;

public class CameraHWEncodeInfo {
  public int width;
  public int height;
  public boolean isSupport;
}
