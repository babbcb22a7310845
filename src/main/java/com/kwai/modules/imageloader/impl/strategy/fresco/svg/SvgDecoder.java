/*
 * Parses the encoded image's input stream with AndroidSVG and wraps the parsed drawing in an
 * SvgImage; FORMAT is the ImageFormat that SvgFormatChecker reports for SVG data.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.svg;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

/**
 * Decodes a SVG into a SVG Image.
 */
public class SvgDecoder implements ImageDecoder {

    /**
     * The SVG image format
     */
    public static final ImageFormat FORMAT = new ImageFormat("SVG_FORMAT", "svg");

    @Override
    public CloseableImage decode(EncodedImage encodedImage, int length,
                                  QualityInfo qualityInfo, ImageDecodeOptions options) {

        //Create the SVG
        SVG svg = null;
        try {
            // length, qualityInfo and options are not used; the whole stream is parsed.
            svg = SVG.getFromInputStream(encodedImage.getInputStream());
            return new SvgImage(svg);
        } catch (SVGParseException e) {
            // On a parse error the trace is printed and null is returned instead of an image, so
            // callers get no CloseableImage for that input.
            e.printStackTrace();
            return null;
        }
    }
}
