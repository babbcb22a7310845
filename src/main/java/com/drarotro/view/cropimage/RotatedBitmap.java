/*
 * Pairs a bitmap with a rotation in degrees and derives the rotated width and height plus a matrix
 * that draws the bitmap turned about its centre into those bounds.
 */
package com.drarotro.view.cropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotatedBitmap {
  private Bitmap bitmap;
  private int rotation;

  /**
   * RotatedBitmap
   * @param bitmap bitmap
   * @param rotation rotation
   */
  public RotatedBitmap(Bitmap bitmap, int rotation) {
    this.bitmap = bitmap;
    // Only the constructor reduces modulo 360, so 450 becomes 90 while -90 stays -90; setRotation
    // stores its value as given.
    this.rotation = (rotation % 360);

  }

  /**
   * setRotation
   * @param rotate rotate
   */
  public void setRotation(int rotate) {
    rotation = rotate;
  }

  /**
   * getRotation
   * @return rotation
   */
  public int getRotation() {
    return rotation;
  }

  /**
   * getBitmap
   * @return bitmap
   */
  public Bitmap getBitmap() {
    return bitmap;
  }

  /**
   * setBitmap
   * @param bitmap bitmap
   */
  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /**
   * getRotateMatrix
   * @return Matrix
   */
  public Matrix getRotateMatrix() {
    Matrix matrix = new Matrix();
    if (bitmap != null && rotation != 0) {

      int cx = bitmap.getWidth() / 2;
      int cy = bitmap.getHeight() / 2;

      // Moves the centre to the origin, rotates there, then moves it to the centre of the rotated
      // bounds; for a 100x50 bitmap at 90 degrees that is (-50,-25), then rotate, then (+25,+50).
      matrix.preTranslate(-cx, -cy);
      matrix.postRotate(rotation);
      matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);

    }

    return matrix;
  }

  /**
   * isSideways
   * @return boolean
   */
  public boolean isSideways() {
    // Odd multiples of 90 swap width and height: 270 gives 3, so sideways; 180 gives 2, so not; 45
    // gives 0, so not.
    return (rotation / 90) % 2 != 0;
  }

  /**
   * getRotatedHeight
   * @return height
   */
  public int getRotatedHeight() {
    if (bitmap == null) {
      return 0;
    }
    if (isSideways()) {
      return bitmap.getWidth();
    }

    return bitmap.getHeight();
  }

  /**
   * getRotatedWidth
   * @return width
   */
  public int getRotatedWidth() {
    if (bitmap == null) {
      return 0;
    }

    if (isSideways()) {
      return bitmap.getHeight();
    }

    return bitmap.getWidth();
  }

  /**
   * recycle
   */
  public void recycle() {
    if (bitmap != null) {
      bitmap.recycle();
      // Clearing the field makes the size getters return 0 afterwards and getRotateMatrix return
      // the identity matrix.
      bitmap = null;
    }
  }
}
