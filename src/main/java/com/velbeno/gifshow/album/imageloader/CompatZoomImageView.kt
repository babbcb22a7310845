package com.velbeno.gifshow.album.imageloader

import android.content.Context
import android.util.AttributeSet

/**
 * The preview's image view for pictures shown whole (e.g. GIFs); the album's image view with the
 * fit-center scale the preview uses.
 */
class CompatZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
