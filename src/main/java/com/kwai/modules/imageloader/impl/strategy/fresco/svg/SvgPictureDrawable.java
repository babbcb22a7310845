package com.kwai.modules.imageloader.impl.strategy.fresco.svg;

import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;

/**
 * Drawable for SVGs; re-renders the SVG into a Picture whenever the bounds change.
 */
public class SvgPictureDrawable extends PictureDrawable {
    private final SVG svg;

    public SvgPictureDrawable(SVG svg) {
        // There is no picture until the first bounds change, so drawing before bounds are set
        // shows nothing.
        super(null);
        this.svg = svg;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every bounds change builds a new Picture at the new width and height.
        setPicture(svg.renderToPicture(bounds.width(), bounds.height()));
    }
}
