package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Paint
import android.graphics.Typeface
import android.util.SizeF
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkTextModel
import com.kwai.video.editorsdk2.spark.subtitle.TextModelParser
import java.io.File

/**
 * Layout state of one subtitle draw: the model, the box it is laid out in, the paint sized from the
 * model scale and the transform scale, and the lines the text breaks into.
 */
class RenderStatus(val textModel: SdkTextModel, val size: SizeF, transformScale: Double) {
    val model: SdkTextModel get() = textModel

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TextModelParser.parseFontSize(textModel.scale, transformScale).toFloat()
        val fontPath = textModel.fontPath
        if (!fontPath.isNullOrEmpty() && File(fontPath).isFile) {
            typeface = Typeface.createFromFile(fontPath)
        }
    }

    /** Model strokes with their widths as floats. */
    val strokes: List<StrokeBean> = (textModel.stroke ?: arrayOf()).map { StrokeBean(it.color, it.width.toFloat()) }

    /** Height above the baseline; a line's first baseline sits this far below its top. */
    val ascent: Float get() = -paint.ascent()
    val lineSpacing: Float get() = ascent

    var lines: List<TextLine> = emptyList()
        private set

    /**
     * Lays the text out again: one line per "\n"-separated part and, when the model wraps, more
     * lines wherever a part is wider than the box. Returns the size of all lines: widths take the
     * widest and heights add up (for alignType 3, columns, the other way round).
     */
    fun populateLines(): SizeF {
        val layouter = TextLayouter(this)
        val result = ArrayList<TextLine>()
        val vertical = textModel.alignType == 3
        for (part in (textModel.text ?: "").split("\n")) {
            val line = layouter.layout(part)
            if (!textModel.autoWrap || vertical || line.size.width <= size.width) {
                result.add(line)
                continue
            }
            var units = ArrayList<TextUnit>()
            var width = 0f
            for (unit in line.textUnits) {
                if (units.isNotEmpty() && width + unit.size.width > size.width) {
                    result.add(TextLine(units, layouter.measureLine(units)))
                    units = ArrayList()
                    width = 0f
                }
                units.add(unit)
                width += unit.size.width
            }
            if (units.isNotEmpty()) result.add(TextLine(units, layouter.measureLine(units)))
        }
        lines = result
        var across = 0f
        var along = 0f
        for (line in result) {
            across = maxOf(across, if (vertical) line.size.height else line.size.width)
            along += if (vertical) line.size.width else line.size.height
        }
        return if (vertical) SizeF(along, across) else SizeF(across, along)
    }
}
