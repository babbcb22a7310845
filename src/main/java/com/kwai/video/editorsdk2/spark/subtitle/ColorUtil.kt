/*
 * Converts between colour strings, packed ARGB ints and channel arrays, with alpha given as a
 * 0–100 percentage; parse failures fall back to white.
 */
package com.kwai.video.editorsdk2.spark.subtitle

import android.graphics.Color

object ColorUtil {

    /**
     * 解析带透明度的颜色码
     * 如 parseColorWithAlpha("#FF00FF", 40)
     */
    fun parseColorWithAlpha(colorStr: String?, alpha: Int?): Int {
        if (colorStr.isNullOrEmpty()) {
            return Color.WHITE
        }
        try {
            val color = Color.parseColor(colorStr)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            // The parsed colour's own alpha is discarded: alpha 40 gives 0.4 × 255 = 102, and a
            // null alpha gives 255.
            val acValue = if (alpha != null) alpha.toFloat() / 100 else 1f
            return Color.argb((acValue * 255).toInt(), red, green, blue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Color.WHITE
    }

    fun parseColor(colorStr: String): Int {
        try {
            return Color.parseColor(colorStr)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return Color.WHITE
    }

    /**
     * 将十进制转换为16进制字符串
     */
    fun toHexColor(color: Int?, alpha: Int): String {
        // Zero, which is fully transparent black, is treated like null and gives an empty string.
        if (color == null || color == 0) {
            return ""
        }
        // Alpha 25 gives 63, written as lowercase 3f, while the masked RGB part is six uppercase
        // digits, e.g. #3f000000.
        val transformedAlpha = (alpha.toDouble() / 100 * 255).toInt()
        val alphaString = Integer.toHexString(transformedAlpha).padStart(2, '0')
        val rHex = String.format("%06X", (0xFFFFFF and color))
        return "#$alphaString$rHex"
    }

    /**
     * Channels are ordered red, green, blue, alpha.
     */
    fun splitChannels(color: Int): IntArray {
        val channels = IntArray(4)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val a = Color.alpha(color)
        channels[0] = r
        channels[1] = g
        channels[2] = b
        channels[3] = a
        return channels
    }
}
