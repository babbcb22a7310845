package com.kwai.camerasdk.log;

/**
 * SDK log observer. Notifies user with log messages of the SDK.
 */
public interface DaenerysLogObserver {
  /**
   * Receives one formatted message per call.
   */
  void onLog(String message);
}
