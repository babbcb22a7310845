/*
 * Draws the drawable background image of renderStatus.model centred on the canvas. It takes the
 * image path and drawableSize from that model. Bitmaps are shared through the ImageCache singleton
 * and keyed by file path. On a cache miss the file is decoded, stored and drawn in the same call.
 * Nothing is drawn when the background or its path is null, the file is absent, or decoding
 * returns null.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import java.io.File

private const val TAG = "com.kwai.video.editorsdk2.spark.subtitle.engine.BubbleTextRender"

class DrawableBackgroundRender(private val renderStatus: RenderStatus) {
    /**
     * Anti-aliasing is off and bitmap filtering is on, so bitmaps are sampled smoothly if the
     * canvas is transformed.
     */
    private val paint = Paint().apply {
        isAntiAlias = false
        isFilterBitmap = true
    }

    fun draw(canvas: Canvas) {
        drawBackground(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        // The canvas centre is the anchor, e.g. a 400x200 canvas gives (200, 100).
        val centerX = canvas.width / 2f
        val centerY = canvas.height / 2f
        renderStatus.model.drawableBackground?.apply {
            val cache = ImageCache.getInstance()
            if (imagePath != null) {
                val bitmap = cache.getBitmap(imagePath!!)
                if (bitmap == null) {
                    // Not cached yet: load it into the cache and draw it
                    if (!File(imagePath!!).exists()) {
                        Log.d(TAG, "file not exists $imagePath")
                    } else {
                        // A missing file was already logged and skipped, so a null result here
                        // means the file exists but could not be decoded; then nothing is cached
                        // or drawn.
                        val newBitmap = BitmapFactory.decodeFile(imagePath)
                        if (newBitmap != null) {
                            // put stores the bitmap only if the path has no entry yet, so the
                            // first decoded bitmap for a path is kept.
                            cache.put(imagePath!!, newBitmap)
                            canvas.drawBitmap(newBitmap, centerX - drawableSize.width / 2f, centerY - drawableSize.height / 2f, paint)
                        }
                    }
                }else{
                    // scaleX and scaleY hold half of drawableSize and are used only to offset the
                    // top-left corner; the bitmap is drawn at its own pixel size. For example, a
                    // size of 100x50 on a 400x200 canvas gives a top-left of (150, 75).
                    val scaleX = drawableSize.width / 2f
                    val scaleY = drawableSize.height / 2f
                    canvas.drawBitmap(bitmap, centerX - scaleX, centerY - scaleY, paint)
                }
            }
        }
    }
}
