/*
 * Fills text by setting a shader on renderStatus.paint, using renderStatus.model.fillContent. draw
 * only configures the paint, so it must run before the text is drawn with it. The gradient is
 * applied first and the image second, so when both apply the bitmap shader replaces the gradient.
 * When neither applies, the paint's existing shader is left unchanged.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.LinearGradient
import android.graphics.Shader
import com.kwai.video.editorsdk2.spark.subtitle.ColorUtil

class FillContentRender(private val renderStatus: RenderStatus) {
    fun draw(x: Float, y: Float) {
        applyGradientShader(x, y)
        applyImageShader()
    }

    /**
     * The gradient spans from y - renderStatus.ascent to y + descent at a fixed x. For example,
     * y=100, ascent=30 and descent=8 give a vertical ramp from 70 to 108.
     */
    private fun applyGradientShader(x: Float, y: Float) {
        renderStatus.model.fillContent?.apply {
            val colorsList = ArrayList<Int>()
            gradient?.colors?.forEach {
                // This return is non-local because forEach is inlined. It leaves
                // applyGradientShader entirely, so one null or empty colour entry means no
                // gradient is set.
                if (it.isNullOrEmpty()) {
                    return
                }
                colorsList.add(ColorUtil.parseColor(it))
            }
            // Gradient type 1 is a vertical linear gradient over the text height
            if (gradient?.type == 1 && colorsList.isNotEmpty()) {
                // With null positions the colours are spread evenly, and CLAMP repeats the end
                // colours beyond the span.
                val gradient = LinearGradient(
                        x,
                        y - renderStatus.ascent,
                        x,
                        y + renderStatus.paint.descent(),
                        colorsList.toIntArray(),
                        null,
                        Shader.TileMode.CLAMP)
                renderStatus.paint.shader = gradient
            }
        }
    }

    /**
     * On a cache miss the bitmap is only decoded and cached, so the image shader takes effect from
     * the next call onward.
     */
    private fun applyImageShader() {
        renderStatus.model.fillContent?.apply {
            if(!imagePath.isNullOrEmpty()) {
                val cache = ImageCache.getInstance()
                val bitmap = cache.getBitmap(imagePath!!)
                if (bitmap == null) {
                    val newBitmap = BitmapFactory.decodeFile(imagePath)
                    if (newBitmap != null) {
                        cache.put(imagePath!!, newBitmap)
                    }
                } else {
                    // REPEAT tiles the bitmap on both axes from the paint's origin.
                    val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    renderStatus.paint.shader = shader
                }
            }
        }
    }
}
