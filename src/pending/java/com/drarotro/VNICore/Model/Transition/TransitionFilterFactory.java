/*
 * Builds the GPU transition filter for a transition style. Zoom and rotate styles also get an
 * aspect ratio that depends on the video orientation. Fade styles get a fill colour, and cross
 * dissolve needs no setup. Styles without a case yield null.
 */
package com.drarotro.VNICore.Model.Transition;

import com.drarotro.AE.GPUImage.filters.CrossDissolveFilter;
import com.drarotro.AE.GPUImage.filters.FadeColorTransitionFilter;
import com.drarotro.AE.GPUImage.filters.RotateTransitionFilter;
import com.drarotro.AE.GPUImage.filters.TransitionFilter;
import com.drarotro.AE.GPUImage.filters.ZoomTransitionFilter;

@Deprecated
public class TransitionFilterFactory {
    /**
     * A null transitionStyle throws from the switch itself. For vertical or horizontal
     * orientation, zoom and rotate filters get an aspect ratio; any other orientation leaves the
     * filter's own default ratio.
     */
    public static TransitionFilter createTransitionFilter(TransitionStyle transitionStyle, Orientation orientation) {
        TransitionFilter filter = null;
        switch (transitionStyle) {
            case VNITransitionTypeSmoothZoomIn:
            {
                ZoomTransitionFilter zoomFilter = new ZoomTransitionFilter();
                zoomFilter.setZoomType(VNITransitionZoomType.VNITransitionZoomTypeIn);
                // Width over height: vertical gives 9/16 = 0.5625, horizontal gives 16/9 ≈ 1.778.
                if ( orientation == Orientation.kVideo_Vertical) {
                    zoomFilter.setAspectRatio(9.0f / 16.0f);
                } else if ( orientation == Orientation.kVideo_Horizontal) {
                    zoomFilter.setAspectRatio(16.0f / 9.0f);
                }
                return zoomFilter;
            }
            case VNITransitionTypeSmoothZoomOut:
            {
                ZoomTransitionFilter zoomFilter = new ZoomTransitionFilter();
                zoomFilter.setZoomType(VNITransitionZoomType.VNITransitionZoomTypeOut);
                if ( orientation == Orientation.kVideo_Vertical) {
                    zoomFilter.setAspectRatio(9.0f / 16.0f);
                } else if ( orientation == Orientation.kVideo_Horizontal) {
                    zoomFilter.setAspectRatio(16.0f / 9.0f);
                }
                return zoomFilter;
            }
            case VNITransitionTypeWhiteFade:
            {
                FadeColorTransitionFilter fadeColorFilter = new FadeColorTransitionFilter();
                // RGBA values; all 1.0 means opaque white.
                fadeColorFilter.setColor(new float[]{1.0f, 1.0f, 1.0f, 1.0f});
                return fadeColorFilter;
            }
            case VNITransitionTypeBlackFade:
            {
                FadeColorTransitionFilter fadeColorFilter = new FadeColorTransitionFilter();
                // Opaque black: RGB 0 with alpha 1.0.
                fadeColorFilter.setColor(new float[]{0.0f, 0.0f, 0.0f, 1.0f});
                return fadeColorFilter;
            }
            case VNITransitionTypeCrossDissolve:
            {
                return new CrossDissolveFilter();
            }
            case VNITransitionTypeSmoothRotateLeft:
            {
                RotateTransitionFilter rotateFilter = new RotateTransitionFilter();
                rotateFilter.setRotateType(VNITransitionRotateType.VNITransitionRotateTypeLeft);
                if ( orientation == Orientation.kVideo_Vertical) {
                    // Rotate filters take the ratio through the public aspectRatio field, while
                    // zoom filters use setAspectRatio; the values are the same.
                    rotateFilter.aspectRatio = 9.0f / 16.0f;
                } else if ( orientation == Orientation.kVideo_Horizontal) {
                    rotateFilter.aspectRatio = 16.0f / 9.0f;
                }
                return rotateFilter;
            }
            case VNITransitionTypeSmoothRotateRight:
            {
                RotateTransitionFilter rotateFilter = new RotateTransitionFilter();
                // Same as the left rotation apart from the rotate type.
                rotateFilter.setRotateType(VNITransitionRotateType.VNITransitionRotateTypeRight);
                if ( orientation == Orientation.kVideo_Vertical) {
                    rotateFilter.aspectRatio = 9.0f / 16.0f;
                } else if ( orientation == Orientation.kVideo_Horizontal) {
                    rotateFilter.aspectRatio = 16.0f / 9.0f;
                }
                return rotateFilter;
            }
        }
        // Reached only for styles with no case above, and then returns null because filter is
        // never assigned.
        return filter;
    }
}
