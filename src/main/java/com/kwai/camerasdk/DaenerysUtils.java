/*
 * Static helpers that turn frames into bitmaps and error codes into text; native libraries load
 * when the class is initialized.
 */
package com.kwai.camerasdk;

import android.graphics.Bitmap;

import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.video.VideoFrame;

public class DaenerysUtils {

  static {
    NativeLibraryLoader.load();
  }

  /**
   * Frames of type 1 first go through convertToCpuFormat. The pixel buffer must then hold at least
   * width × height × 4 bytes for ARGB_8888, e.g. 720 × 1280 × 4 = 3,686,400, or
   * copyPixelsFromBuffer throws.
   */
  public static Bitmap toBitmap(VideoFrame videoFrame) {
    VideoFrame frame = videoFrame;
    if (videoFrame.type == 1) {
      frame = convertToCpuFormat(videoFrame);
    }
    Bitmap bmp = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888);
    bmp.copyPixelsFromBuffer(frame.data.byteBuffer);
    return bmp;
  }

  public static VideoFrame convertToCpuFormat(VideoFrame videoFrame) {
    return nativeConvertToFormat(videoFrame, 3);
  }

  /**
   * Known codes give the ErrorCode enum constant name; unknown ones fall back to the native
   * message.
   */
  public static String errorCodeToString(int errorCode) {
    ErrorCode code = ErrorCode.forNumber(errorCode);
    if (code != null) {
      return code.name();
    }
    return nativeGetErrorMessage(errorCode);
  }

  private native static VideoFrame nativeConvertToFormat(VideoFrame videoFrame, int format);

  private native static String nativeGetErrorMessage(int errorCode);
}
