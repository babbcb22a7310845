package com.kwai.modules.imageloader.impl.strategy.fresco.svg;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Returns a PictureDrawable that displays SVG images.
 */
public class SvgDrawableFactory implements DrawableFactory {

    @Override
    public boolean supportsImageType(CloseableImage image) {
        return (image instanceof SvgImage);
    }

    @Override
    public Drawable createDrawable(final CloseableImage image) {
        // The cast relies on supportsImageType() having accepted the image. Any other CloseableImage throws
        // ClassCastException here.
        return new SvgPictureDrawable((((SvgImage) image).getSvg()));
    }
}
