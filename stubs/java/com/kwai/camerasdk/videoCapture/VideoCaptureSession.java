// Stand-in for the camera SDK's capture session callback that receives a picture taken from the preview.
package com.kwai.camerasdk.videoCapture;

import android.graphics.Bitmap;

public interface VideoCaptureSession {
  void onBitmapCaptured(Bitmap bitmap);
}
