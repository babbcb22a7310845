package com.drarotro.AE.GPUImage.Core;

import android.graphics.Bitmap;

import com.drarotro.AE.GPUImage.filters.PreviewFilter;

import java.util.ArrayList;
import java.util.List;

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

    // GL passes: a video preview's texture goes through each added pass in turn, on the GL thread.
    private final List<PreviewFilter> filters = new ArrayList<>();
    private int rotation;
    private boolean initialized;

    /** Builds the added passes' GL programs; needs the GL context current. */
    public void init() {
        for (PreviewFilter filter : filters) {
            filter.init();
        }
        initialized = true;
    }

    /** A pass added after init() is built here, so call it on the GL thread too. */
    public void addFilter(PreviewFilter filter) {
        filters.add(filter);
        if (initialized) {
            filter.init();
        }
    }

    /** The frame the passes draw into and its rotation in degrees. */
    public void setFrameSize(FrameSize frameSize, int rotation) {
        this.frameSize = frameSize;
        this.rotation = rotation;
    }

    /** Runs the passes over texture for the frame at timeMs; gives the last pass's texture. */
    public int render(long timeMs, int frameIndex, int texture) {
        for (PreviewFilter filter : filters) {
            texture = filter.draw(texture, frameSize);
        }
        return texture;
    }
}
