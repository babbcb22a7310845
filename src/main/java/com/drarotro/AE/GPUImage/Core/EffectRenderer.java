package com.drarotro.AE.GPUImage.Core;

import android.graphics.Bitmap;

/**
 * Renders one effect layer from its source picture. The GL pass itself needs a GL context, which
 * the JVM build has none of: the base layer hands its source on unchanged.
 */
public class EffectRenderer {
    private FrameSize frameSize;

    public void setFrameSize(FrameSize frameSize) {
        this.frameSize = frameSize;
    }

    public FrameSize getFrameSize() {
        return frameSize;
    }

    /** The layer's picture for the source. */
    public Bitmap render(Bitmap source) {
        return source;
    }
}
