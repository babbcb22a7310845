/*
 * Sizes a RelativeLayout so its height follows its width: children are measured at exactly the
 * width the parent allows and at width / whRate, so a width of 300 with whRate 1.5 gives a height
 * of 200.
 */
package com.drarotro.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Takes the measured width and derives its height as width / [whRate].
 */
class SquareRelativeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0

) : RelativeLayout(context, attrs, defStyleAttr) {

    @get:JvmName("getWHRate")
    @set:JvmName("setWHRate")
    var whRate = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize with 0 gives a width of 0 under an UNSPECIFIED spec.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        val childWidthSize = measuredWidth

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((childWidthSize / whRate).toInt(), MeasureSpec.EXACTLY)
        )
    }


}
