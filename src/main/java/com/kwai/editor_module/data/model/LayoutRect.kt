package com.kwai.editor_module.data.model

/**
 * A rectangle in a view's pixels: where the canvas of the current ratio sits in the preview, so
 * that layers drawn over the preview (texts, decorations) can cover exactly the video.
 */
data class LayoutRect(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val width: Float,
    @JvmField val height: Float
)
