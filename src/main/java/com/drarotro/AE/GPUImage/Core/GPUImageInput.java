/*
 * Methods that a frame-receiving stage implements; the framebuffer, size, rotation and new-frame
 * calls each carry an index alongside their value.
 */
package com.drarotro.AE.GPUImage.Core;

public interface GPUImageInput {
    void newFrame(long frameTime, int index);
    void setFramebuffer(FrameBuffer2 framebuffer, int index);
    int  getOutputCount();
    boolean shouldIgnoreUpdates();
    void endProcessing();
    boolean wantsMonochromeInput();
    void setCurrentlyReceivingMonochromeInput(boolean newValue);
    void setSize(FrameSize size, int index);
    void setRotation(GPUImageRotationMode rotation, int index);
}
