/*
 * Turns a finished pipeline result into a call to onSvgReady with the SVG it holds, then closes
 * the result reference whether or not the callback throws.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.svg;

import com.caverock.androidsvg.SVG;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class SvgDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // When dataSource.isFinished() is false, onSvgReady is not called and dataSource.getResult() is never read.
        if (!dataSource.isFinished()) {
            return;
        }

        // svg stays null for a null result or a result that is not an SvgImage, and onSvgReady
        // still receives that null.
        SVG svg = null;
        final CloseableReference<CloseableImage> imageReference = dataSource.getResult();
        if (imageReference != null) {
            final CloseableImage closeableImage = imageReference.get();
            if (closeableImage instanceof SvgImage) {
                SvgImage svgImage = (SvgImage) closeableImage;
                svg = svgImage.getSvg();
            }
        }

        try {
            onSvgReady(svg);
        } finally {
            CloseableReference.closeSafely(imageReference);
        }
    }

    /**
     * Failures produce no callback; onSvgReady is not called.
     */
    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

    }

    protected abstract void onSvgReady(SVG svg);
}
