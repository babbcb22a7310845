/*
 * A GridLayoutManager whose vertical scrolling depends on a private flag that starts enabled,
 * combined with the grid's own vertical check.
 */
package com.kwai.photopick.album.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

class CustomGridLayoutManager : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    private var verticalScrollEnabled = true

    /**
     * Both conditions must hold, so a horizontal grid never scrolls vertically, whatever the flag
     * says.
     */
    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled && super.canScrollVertically()
    }

}
