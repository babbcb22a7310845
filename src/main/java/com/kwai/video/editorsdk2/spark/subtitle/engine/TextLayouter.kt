/*
 * Splits one string into measured text units and wraps them in a TextLine. Each character for
 * which isValidChar is false becomes its own unit, sized by measureText plus the widest stroke. A
 * run of characters for which it is true is collected in charBuffer and measured as one word by
 * its text bounds. charBuffer is shared by every call on an instance, and layout clears it at the
 * start.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Rect
import android.util.SizeF

class TextLayouter(private val renderStatus: RenderStatus) {

    fun layout(text: String): TextLine {
        val textUnits = ArrayList<TextUnit>()
        charBuffer.clear()
        val charIterator = text.iterator()
        while (charIterator.hasNext()) {
            val char = charIterator.nextChar()
            if (!isValidChar(char)) {
                addCharUnit(char, textUnits)
                continue
            }
            charBuffer.add(char)
            // A buffered character at the very end of the text is left for the final flush after
            // the loop.
            if (!charIterator.hasNext()) break
            do {
                val peakChar = charIterator.nextChar()
                if (isValidChar(peakChar)) {
                    charBuffer.add(peakChar)
                } else {
                    addWordUnit(renderStatus, textUnits)
                    addCharUnit(peakChar, textUnits)
                    break
                }
            } while (charIterator.hasNext())
        }
        addWordUnit(renderStatus, textUnits)
        return TextLine(textUnits, measureLine(textUnits))
    }

    private val charBuffer = ArrayList<Char>()

    /**
     * Returns the buffered run as a string and empties the buffer, or returns null when nothing is
     * buffered, so addWordUnit never adds an empty unit.
     */
    private fun flushBuffer(): String? {
        if (charBuffer.isEmpty()) return null
        val word = charBuffer.toCharArray().run { String(this) }
        charBuffer.clear()
        return word
    }

    private fun addWordUnit(status: RenderStatus, textUnits: ArrayList<TextUnit>) {
        val bounds = Rect()
        flushBuffer()?.let { word ->
            status.paint.getTextBounds(word, 0, word.length, bounds)
            textUnits.add(TextUnit(word, SizeF(bounds.width().toFloat(), bounds.height().toFloat())))
        }
    }

    private fun addCharUnit(char: Char, textUnits: ArrayList<TextUnit>) {
        var strokeWidth = 0f
        renderStatus.strokes.map {
            // Keeps the widest stroke width, counting a null width as 0, so character units leave
            // room for the thickest outline.
            if ((it.width ?: 0f) > strokeWidth) {
                strokeWidth = it.width ?: 0f
            }
        }
        val meaSize = SizeF(
                renderStatus.paint.measureText(charArrayOf(char), 0, 1) + strokeWidth,
                renderStatus.lineSpacing + renderStatus.paint.descent()
        )
        textUnits.add(TextUnit(char.toString(), meaSize))
    }

    fun measureLine(line: List<TextUnit>): SizeF {
        var width = 0f
        var height = 0f
        line.forEach { item ->
            width += item.size.width
            if (item.size.height > height) {
                height = item.size.height
            }
        }
        // For alignType 3 the line is measured as a vertical column: units 10 and 12 wide, each 20
        // high, give 12 by 40 instead of 22 by 20.
        if (renderStatus.textModel.alignType == 3) {
            return measureVertical(line)
        }
        return SizeF(width, height)
    }

    private fun measureVertical(line: List<TextUnit>): SizeF {
        var width = 0f
        var height = 0f
        line.forEach { item ->
            height += item.size.height
            if (item.size.width > width) {
                width = item.size.width
            }
        }
        return SizeF(width, height)
    }

    /**
     * Returns false for the listed code points and ranges, and true only for the rest, such as
     * surrogate halves 0xD800..0xDFFF or control codes below 0x20 other than those listed.
     */
    private fun isValidChar(char: Char): Boolean {
        // 检查字符是否合法
        if (char.code == 0 || // Null character
                char.code == 0x09 || // Tab character
                char.code == 0x0A || // Line feed character
                char.code == 0x0D || // Carriage return character
                char.code in 0x20..0xD7FF || // Basic Latin, Latin-1 Supplement, General Punctuation, etc.
                char.code in 0xE000..0xFFFD || // Private Use Area up to U+FFFD
                char.code in 0x10000..0x10FFFF // Supplementary planes
        ) {
            return false
        }

        return true
    }
}
