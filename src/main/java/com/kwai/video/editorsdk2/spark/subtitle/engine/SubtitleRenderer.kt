/*
 * Renders one subtitle frame by building a fresh layout status from the model and the canvas size.
 * It then draws the background, the drawable background, and each text unit with its strokes and
 * fill. Only the relayout flag carries over between render calls.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Canvas
import android.graphics.Paint
import android.util.SizeF
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkTextModel
import com.kwai.video.editorsdk2.spark.subtitle.ColorUtil

class SubtitleRenderer {

    private var renderStatus = RenderStatus(SdkTextModel(), SizeF(0f, 0f), 1.0)

    private var relayoutEnabled = false

    fun render(textModel: SdkTextModel, canvas: Canvas, timeMs: Double) {
        System.currentTimeMillis()
        // Scales a 50-unit margin by the short canvas side over 720: a 1080x1920 canvas gives a
        // ratio of 1.5, a margin of 75 and an area of 1005x1845.
        val ratio = minOf(canvas.width, canvas.height) / 720f
        val margin = 50f * ratio
        renderStatus = RenderStatus(textModel, SizeF(
                canvas.width - margin,
                canvas.height - margin
        ), timeMs )
        if (relayoutEnabled) {
            renderStatus.populateLines()
        }
        val text = renderStatus.textModel.text
        if (text.isNullOrEmpty()) {
            return
        }

        BackgroundDrawer(renderStatus).draw(canvas)

        DrawableBackgroundRender(renderStatus).draw(canvas)

        AlignedTextDrawer(renderStatus).draw(canvas) { text, x, y ->
            drawText(canvas, text, x, y)
        }
    }

    fun setRelayoutEnabled(enabled: Boolean) {
        relayoutEnabled = enabled
    }

    private fun drawText(
            canvas: Canvas,
            text: String,
            x: Float,
            y: Float,
    ) {
        val model = renderStatus.textModel
        val paint = renderStatus.paint
        // Clears any shader left on the shared paint before the strokes are drawn for this unit.
        paint.shader = null

        drawStroke(canvas, text, x, y)

        paint.style = Paint.Style.FILL
        paint.color = ColorUtil.parseColor(model.textColor)

        FillContentRender(renderStatus).draw(x, y)

        canvas.drawText(text, x, y, paint)
    }

    private fun drawStroke(
            canvas: Canvas,
            text: String,
            x: Float,
            y: Float,
    ) {
        val paint = renderStatus.paint
        // Draws each stroke that has both a width and a colour, in list order, so later strokes
        // sit above earlier ones. The fill is drawn after all of them, on top.
        renderStatus.strokes.map {
            it.width?.let { width ->
                paint.strokeWidth = width
                paint.style = Paint.Style.STROKE
                it.color?.let { color ->
                    paint.color = ColorUtil.parseColorWithAlpha(color, 100)
                    canvas.drawText(text, x, y, paint)
                }
            }
        }
    }

    companion object
}
