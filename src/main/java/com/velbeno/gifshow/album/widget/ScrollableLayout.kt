package com.velbeno.gifshow.album.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The album home's vertical container of a header area and the pager below it.
 */
class ScrollableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
