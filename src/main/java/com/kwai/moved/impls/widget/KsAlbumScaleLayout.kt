package com.kwai.moved.impls.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A cell of the selected strip that scales its content around the centre (pressed or dragged
 * items grow a little).
 */
class KsAlbumScaleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
