package com.drarotro.VNICore.utils;

import com.drarotro.AE.GPUImage.Core.FrameSize;
import com.drarotro.AE.GPUImage.Core.Rect2;

/** Fitting a picture into a frame. */
public class FitUtils {

    /**
     * The largest rectangle with the picture's aspect that fits in dst, centred in it. The
     * picture's aspect is srcRect's when given, else source's.
     */
    public static Rect2 fit(FrameSize source, Rect2 dst, Rect2 srcRect) {
        float srcWidth = srcRect != null ? srcRect.width : source.width;
        float srcHeight = srcRect != null ? srcRect.height : source.height;
        if (srcWidth <= 0 || srcHeight <= 0 || dst.width <= 0 || dst.height <= 0) {
            return new Rect2(dst.x, dst.y, dst.width, dst.height);
        }
        float scale = Math.min(dst.width / srcWidth, dst.height / srcHeight);
        int width = Math.round(srcWidth * scale);
        int height = Math.round(srcHeight * scale);
        return new Rect2(dst.x + (dst.width - width) / 2, dst.y + (dst.height - height) / 2, width, height);
    }
}
