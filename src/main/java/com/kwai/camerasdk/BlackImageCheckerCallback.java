/*
 * Listener type taken by the native black-image checker setter in Daenerys, given a camera id and
 * a message.
 */
package com.kwai.camerasdk;

public interface BlackImageCheckerCallback {
  void onBlackImageDetected(int cameraId, String errorMsg);
}
