/*
 * Places each text unit of the laid-out lines on a canvas and hands it, with its x and baseline y,
 * to a callback that does the drawing. draw centres the text block vertically and then picks a
 * placement by alignType: 0 left, 1 centre, 2 right, 3 vertical columns. The centre fields are
 * reset at the start of every draw call, because the left, right and column paths shift centerX in
 * place.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Canvas
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkTextModel

class AlignedTextDrawer(private val renderStatus: RenderStatus) {
    private var centerX = 0
    private var centerY = 0
    private var baseY: Float = 0f
    private var textModel: SdkTextModel = SdkTextModel()

    fun draw(canvas: Canvas, onDraw: (String, Float, Float) -> Unit) {
        centerX = canvas.width / 2
        centerY = canvas.height / 2
        textModel = renderStatus.textModel
        // Moves the centre down by half the gap between the available height and the populated
        // text height: with 1000 and 200, it moves down 400.
        centerY += ((renderStatus.size.height - renderStatus.populateLines().height) / 2).toInt()
        baseY = centerY - renderStatus.size.height / 2 + renderStatus.lineSpacing

        when (textModel.alignType) {
            0 -> drawLeftAligned(onDraw)
            1 -> drawCenterAligned(onDraw)
            2 -> drawRightAligned(onDraw)
            3 -> drawJustified(onDraw)
        }
    }

    private fun drawLeftAligned(onDraw: (String, Float, Float) -> Unit) {
        var currentY = baseY
        // Adds half the gap between the available width and the text width, so every line starts
        // at centre minus half the text width. With 1000 and 400, x starts 200 left of centre.
        centerX += (horizontalOffset()).toInt()
        renderStatus.lines.forEach { line ->
            var currentX = centerX - renderStatus.size.width / 2
            line.textUnits.forEach { item ->
                onDraw(item.text, currentX, currentY)
                currentX += item.size.width
            }
            currentY += line.size.height
        }
    }

    private fun horizontalOffset() = (renderStatus.size.width - renderStatus.populateLines().width) / 2

    private fun drawCenterAligned(onDraw: (String, Float, Float) -> Unit) {
        var currentY = baseY
        renderStatus.lines.forEach { line ->
            var currentX = centerX - line.size.width / 2
            line.textUnits.forEach { item ->
                onDraw(item.text, currentX, currentY)
                currentX += item.size.width
            }
            currentY += line.size.height
        }
    }

    private fun drawRightAligned(onDraw: (String, Float, Float) -> Unit) {
        var currentY = baseY
        centerX -= (horizontalOffset()).toInt()
        renderStatus.lines.forEach { line ->
            var currentX = centerX + renderStatus.size.width / 2
            // Walks the units from last to first and steps left by each unit's width before
            // drawing it, so the line ends at centre plus half the text width.
            line.textUnits.reversed().forEach { item ->
                currentX -= item.size.width
                onDraw(item.text, currentX, currentY)
            }
            currentY += line.size.height
        }
    }

    private fun drawJustified(onDraw: (String, Float, Float) -> Unit) {
        centerX -= (horizontalOffset()).toInt()
        var currentX = centerX + renderStatus.size.width / 2
        var currentY = baseY
        renderStatus.lines.forEach { line ->
            if (line.textUnits.isEmpty()) return@forEach
            // Starts one unit height above the current y so that the first unit lands on it. Each
            // line becomes a column, placed one line width further left than the last, and y goes
            // back to baseY for the next column.
            var itemY = currentY - line.textUnits[0].size.height
            currentX -= line.size.width
            line.textUnits.forEach {
                itemY += it.size.height
                onDraw(it.text, currentX, itemY)
            }
            currentY = baseY
        }
    }
}
