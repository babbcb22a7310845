package com.kwai.modules.imageloader.impl.strategy.fresco.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Renders an SVG drawing into a Bitmap
 */
public class SvgBitmapRenderer {

    /**
     * Renders an {@link SVG} drawing to a bitmap, using the dimensions of the SVG drawing itself
     * for the bitmap size.
     *
     * @param svg An {@link SVG} drawing
     * @return A Bitmap
     */
    public Bitmap renderToBitmap(SVG svg) {
        // Passing zero for both sizes sends the call down the fallback chain in the overload
        // below.
        return renderToBitmap(svg, 0, 0);
    }

    /**
     * Renders an {@link SVG} drawing to a bitmap, using the provided dimensions as the width and
     * height of the bitmap.
     *
     * @param svg    An {@link SVG} drawing
     * @param width  Width of the bitmap (pass 0 to use the document's internal width declaration)
     * @param height Height of the bitmap (pass 0 to use the document's internal height
     *               declaration)
     * @return A bitmap with the given width and height, containing the drawing
     * @throws IllegalArgumentException Thrown if the width and height are not greater than zero,
     *                                  and the SVG drawing didn't contain dimension information
     */
    public Bitmap renderToBitmap(SVG svg, int width, int height) throws IllegalArgumentException {
        // The fallbacks run only when both sizes are non-positive. A single positive size skips
        // straight to the ratio step.
        if (width <= 0 && height <= 0) {
            // use internal width and height as bitmap size
            width = (int) svg.getDocumentWidth();
            // The float casts truncate, so 99.7 becomes 99.
            height = (int) svg.getDocumentHeight();
        }
        if (width <= 0 && height <= 0) {
            // there is no internal width/height, so use the viewBox attribute for the size
            RectF box = svg.getDocumentViewBox();
            width = (int) box.width();
            height = (int) box.height();
        }
        // if only one dimension is available, compute the other one based on the
        // SVG drawing's aspect ratio
        if (width <= 0) {
            // The missing side is derived from svg.getDocumentAspectRatio(). Height 200 with an aspect ratio of 1.5 gives width
            // 300, and width 300 gives height 200.
            width = (int) (height * svg.getDocumentAspectRatio());
        }
        if (height <= 0) {
            height = (int) (width / svg.getDocumentAspectRatio());
        }
        // This is reached when every source left a side at zero or below.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException(
                    "Either the Target or the SVG document must declare a size.");
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1000 x 1000 bitmap takes about 4 MB.
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        Bitmap b = Fresco.getImagePipelineFactory().getPlatformBitmapFactory().createBitmap(width, height, bitmapConfig).get();
        Canvas c = new Canvas(b);
        // render the SVG drawing into the bitmap
        svg.renderToCanvas(c);
        return b;
    }
}
