package com.drarotro.AE.GPUImage.Core;

/** A frame's size in pixels. */
public class FrameSize {
    public int width;
    public int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
