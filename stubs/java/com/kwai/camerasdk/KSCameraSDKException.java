// Stand-in for the camera SDK's exception types.
package com.kwai.camerasdk;

public class KSCameraSDKException extends Exception {
  public KSCameraSDKException(String message) {
    super(message);
  }

  public static class InvalidDataException extends KSCameraSDKException {
    public InvalidDataException(String message) {
      super(message);
    }
  }

  public static class IllegalStateException extends KSCameraSDKException {
    public IllegalStateException(String message) {
      super(message);
    }
  }

  public static class CreateCaptureRequestFailedException extends KSCameraSDKException {
    public CreateCaptureRequestFailedException(String message) {
      super(message);
    }
  }

  public static class SetCaptureRequestFailedException extends KSCameraSDKException {
    public SetCaptureRequestFailedException(String message) {
      super(message);
    }
  }
}
