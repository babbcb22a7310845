// Stand-in for the camera SDK's Camera1 capture source, whose camera the system recorder locks when it stops.
package com.kwai.camerasdk.mediarecorder;

import android.hardware.Camera;

public interface CameraSource {
  Camera getCamera();
}
