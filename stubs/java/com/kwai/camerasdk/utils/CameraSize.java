// Stand-in for the camera SDK's size type.
package com.kwai.camerasdk.utils;

public class CameraSize {
  public static final CameraSize UNKNOWN = new CameraSize(0, 0);

  public final int width;
  public final int height;

  public CameraSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CameraSize)) {
      return false;
    }
    CameraSize other = (CameraSize) o;
    return width == other.width && height == other.height;
  }

  @Override
  public int hashCode() {
    return width * 31 + height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
