/*
 * Detects SVG data from its first bytes: data starting with "<svg" or with "<?xml" is reported as
 * SvgDecoder.FORMAT, and anything else gives null.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.svg;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatCheckerUtils;

/**
 * SVG格式检测器
 */
public class SvgFormatChecker implements ImageFormat.FormatChecker {

    //对于Xml头,只识别<?xml标签,防止误判
    private static final byte[][] XML_HEADERS = new byte[][]{ImageFormatCheckerUtils.asciiBytes("<?xml")};
    public static final byte[] SVG_HEADER = ImageFormatCheckerUtils.asciiBytes("<svg");

    @Override
    public int getHeaderSize() {
        return SVG_HEADER.length;
    }

    @Override
    public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
        // Too few bytes cannot be judged, so a 3-byte input yields null.
        if (headerSize < getHeaderSize()) {
            return null;
        }

        if (ImageFormatCheckerUtils.startsWithPattern(headerBytes, SVG_HEADER)) {
            return SvgDecoder.FORMAT;
        }

        // No check for an svg element follows, so any data starting with "<?xml" is treated as
        // SVG.
        for (byte[] xmlHeader : XML_HEADERS) {
            if (ImageFormatCheckerUtils.startsWithPattern(headerBytes, xmlHeader)
                    && ImageFormatCheckerUtils.indexOfPattern(headerBytes, headerBytes.length, xmlHeader, xmlHeader.length) > -1) {
                return SvgDecoder.FORMAT;
            }
        }

        return null;
    }
}
