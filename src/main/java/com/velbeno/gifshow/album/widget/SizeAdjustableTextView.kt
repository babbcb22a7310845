package com.velbeno.gifshow.album.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * The pick-number badge: shrinks its text so that longer numbers still fit the badge.
 */
class SizeAdjustableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val baseSize = textSize

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (baseSize == 0f) return
        val length = text?.length ?: 0
        // one and two digits keep the size; every further digit takes a fifth off
        val scale = if (length <= 2) 1f else Math.max(0.4f, 1f - 0.2f * (length - 2))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * scale)
    }
}
