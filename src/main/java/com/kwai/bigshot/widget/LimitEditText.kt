/*
 * Enforces android:maxLength on an edit text through its own input filter. The filter strips
 * newlines from inserted text and calls a callback when an edit finds no room left. The limit is
 * read once at construction, and only when the layout sets the attribute.
 */
package com.kwai.bigshot.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class LimitEditText(context: Context, val attr: AttributeSet) :
    AppCompatEditText(context, attr) {

    private var callback: () -> Unit = {}

    init {
        applyMaxLength()
    }

    private fun applyMaxLength() {
        // Reads the raw layout attribute. The default -1 means no limit, and no filter is
        // installed.
        val maxLength = attr.getAttributeIntValue(
            "http://schemas.android.com/apk/res/android", "maxLength", -1
        )
        if (maxLength > -1) {
            // Replaces any filters already set on the view with this one filter.
            filters = arrayOf<InputFilter>(MaxLengthFilter(maxLength, context))
        }
    }

    fun setMaxLengthCallback(maxLengthCallback: () -> Unit) {
        callback = maxLengthCallback
    }

    inner class MaxLengthFilter(private val maxLength: Int, private val context: Context) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Room left after the replaced range is removed. Example: maxLength 10, current length
            // 8, replacing 2 characters gives 10 - 6 = 4.
            val keep = maxLength - (dest.length - (dend - dstart))
            return when {
                // With no room, the insertion is dropped entirely and the callback runs.
                keep <= 0 -> {
                    callback.invoke()
                    ""
                }
                // The whole source fits, so only newlines are removed. Removing them shortens the
                // text and keeps it within the limit.
                keep >= end - start -> source.toString().replace("\n", "")
                else -> {
                    var newEnd = start + keep
                    // surrogate character
                    if (Character.isHighSurrogate(source[newEnd - 1])) {
                        if (--newEnd == start)
                            return ""
                    }
                    val kept = source.subSequence(start, newEnd).toString()
                    kept.replace("\n", "")
                }
            }
        }
    }

}
