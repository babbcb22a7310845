// Stand-in for the camera SDK's hardware encoder settings (the encoder itself runs in the native pipeline).
package com.kwai.camerasdk.encoder;

public class MediaCodecEncoder {
  public static boolean enableColorSpaceSetting = false;
}
