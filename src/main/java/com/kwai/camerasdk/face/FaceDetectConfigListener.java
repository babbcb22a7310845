/*
 * Setters that push face-detection config into a detector.
 */
package com.kwai.camerasdk.face;

import com.kwai.camerasdk.models.FaceDetectConfig;

public interface FaceDetectConfigListener {
  void setConfig(FaceDetectConfig config);

  void setAdaptiveMinFaceSizeEnabled(boolean enabled);
}
