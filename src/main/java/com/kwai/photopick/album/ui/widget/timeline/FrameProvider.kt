/*
 * Resolves a thumbnail frame for a timestamp. It checks an optional shared LruCache, then
 * FrameDecoder or a local FrameCache depending on the step length. Steps of 1000 or more store
 * frames in the decoder, smaller steps in FrameCache.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.graphics.Bitmap
import android.util.LruCache

class FrameProvider(private val path: String, private val stepProvider: ThumbnailHolder.StepProvider, holder: ThumbnailHolder) {
    private var cache: LruCache<Int, Bitmap>? = null
    private var decoder = FrameDecoder(holder)
    private var frameCache = FrameCache()
    private var step = stepProvider.stepLength

    fun setCache(cache: LruCache<Int, Bitmap>) {
        this.cache = cache
    }

    fun clear() {
        decoder.clear()
        frameCache.clear()
    }

    fun getFrame(position: Long): TimelineTypes.Frame? {
        // With step 1000, position 3000 goes to the decoder directly, while 3500 tries FrameCache
        // first; any step below 1000 never decodes directly.
        val decode = stepProvider.stepLength >= stepThreshold && (position % stepProvider.stepLength == 0L)
        var bitmap: Bitmap? = null
        var frame: TimelineTypes.Frame? = null

        cache?.get(ThumbnailHolder.hashKey(path, position))?.let {
            bitmap = it
        }

        if (bitmap != null) {
            frame = BitmapFrame(bitmap!!, position)
            // A shared-cache hit is also copied into whichever store the current step selects.
            putFrame(frame!!)
        }

        if (frame == null) {
            if (decode) {
                frame = decoder.getFrame(position)
            } else {
                frame = frameCache.getFrame(position)
                if (frame == null) {
                    frame = decoder.getFrame(position)
                    // A decoded fallback is re-stamped with the requested position.
                    if (frame != null) frame = BitmapFrame(frame.frame, position)
                }
            }
        }

        return frame
    }

    /**
     * Either store can answer, whatever the current step.
     */
    fun hasFrame(position: Long): Boolean =
        decoder.hasFrame(position) || frameCache.hasFrame(position)

    fun putFrame(frame: TimelineTypes.Frame) {
        if (stepProvider.stepLength >= stepThreshold) {
            decoder.putFrame(frame)
        } else {
            frameCache.putFrame(frame)
        }
    }

    companion object {
        private var stepThreshold = 1000
    }
}
