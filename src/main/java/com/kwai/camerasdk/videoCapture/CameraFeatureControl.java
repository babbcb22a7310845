/*
 * Declares the camera controls an implementation must provide: start and stop, flash and
 * stabilization toggles with support checks, a zoom support check, and recording state.
 */
package com.kwai.camerasdk.videoCapture;

public interface CameraFeatureControl {

    void start();
    void stop();

    void setFlashEnabled(boolean enable);

    void setStabilizationEnabled(boolean enable);

    boolean isFlashSupported();

    boolean isStabilizationSupported();

    boolean isZoomSupported();

    void startRecording();

    void stopRecording();

    boolean isRecording();
}
