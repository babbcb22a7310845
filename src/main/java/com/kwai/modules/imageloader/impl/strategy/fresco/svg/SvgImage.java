/*
 * Wraps a parsed SVG as a CloseableImage so it can pass through the image pipeline to
 * SvgDrawableFactory and SvgDataSubscriber.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.svg;

import com.caverock.androidsvg.SVG;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * SVG Image
 */
public class SvgImage extends CloseableImage {

    private final SVG svg;

    private boolean closed = false;


    public SvgImage(SVG svg) {
        this.svg = svg;
    }

    public SVG getSvg() {
        return svg;
    }


    @Override
    public void close() {
        // Closing only sets the flag; the SVG stays reachable through getSvg afterwards.
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    /**
     * getSizeInBytes(), getWidth() and getHeight() all report 0, whatever the SVG holds.
     */
    @Override
    public int getSizeInBytes() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }
}
