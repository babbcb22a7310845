package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Canvas
import android.graphics.Paint
import com.kwai.video.editorsdk2.spark.subtitle.ColorUtil

/**
 * Fills the model's background colour behind the laid-out text, centred on the canvas. An empty
 * colour draws nothing.
 */
class BackgroundDrawer(private val renderStatus: RenderStatus) {
    fun draw(canvas: Canvas) {
        val color = renderStatus.textModel.fillBackgroundColor
        if (color.isNullOrEmpty()) return
        val textSize = renderStatus.populateLines()
        val paint = Paint().apply { this.color = ColorUtil.parseColor(color) }
        val centerX = canvas.width / 2f
        val centerY = canvas.height / 2f
        canvas.drawRect(centerX - textSize.width / 2, centerY - textSize.height / 2,
                centerX + textSize.width / 2, centerY + textSize.height / 2, paint)
    }
}
