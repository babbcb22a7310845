package com.drarotro.AE.GPUImage.Core;

import android.graphics.Bitmap;

/**
 * Feeds a source picture through an effect renderer: init sizes the pass to the picture, process
 * runs the renderer the given number of times and keeps the last result.
 */
public class EffectProcessor {
    private Bitmap bitmap;
    private FrameSize frameSize;
    private Bitmap output;

    public EffectProcessor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void init() {
        frameSize = new FrameSize(bitmap.getWidth(), bitmap.getHeight());
        output = null;
    }

    /** A null renderer leaves nothing processed. */
    public void process(EffectRenderer renderer, int times) {
        if (renderer == null) {
            return;
        }
        renderer.setFrameSize(frameSize);
        Bitmap current = bitmap;
        for (int i = 0; i < times; i++) {
            current = renderer.render(current);
        }
        output = current;
    }

    public Bitmap getOutput() {
        return output;
    }
}
