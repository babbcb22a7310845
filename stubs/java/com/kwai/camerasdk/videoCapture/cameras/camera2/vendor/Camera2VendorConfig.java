// Stand-in for the camera SDK's vendor camera switches (no vendor camera extensions here).
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

public class Camera2VendorConfig {
  public static boolean enabled = false;
  public static boolean enableFaceDetectConfig = false;
}
