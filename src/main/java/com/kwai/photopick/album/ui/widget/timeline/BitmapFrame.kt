/*
 * An immutable Frame that returns the bitmap and timestamp it was built with.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.graphics.Bitmap

class BitmapFrame(
    private val bitmap: Bitmap,
    private val timestamp: Long
) :
    TimelineTypes.Frame {
    override fun getFrame(): Bitmap = bitmap

    override fun getTimestamp(): Long = timestamp
}
