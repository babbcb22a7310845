/*
 * Singleton with timeline pixel sizes converted once from dp through the application context, plus
 * helpers that convert seconds to milliseconds and back. The dp values are resolved when the
 * object is first touched, so the app context must already be available at that point.
 */
package com.drarotro.videostudio.ui.editor

import com.kwai.common.android.DensityUtils
import com.kwai.common.android.DisplayUtils
import com.kwai.common.util.AppUtils2
import kotlin.math.roundToLong

object TimelineScale {

    private val pxSmall = dp2px(5f)
    private val pxMedium = dp2px(20f)
    private val pxLarge = dp2px(30f)

    private var scaleMillis: Long = 1 * 1000L
    //One second scale
    val thumbnailWidth = dp2px(70f)
    val thumbnailHeight = dp2px(70f)
    private val unitScale = 1.0f
    private val wideThumbnailWidth = (thumbnailWidth * 1.5F).toInt()
    private val strokeWidth = dp2px(2f)
    private val hairlineWidth = dp2px(1f)
    private val screenWidth = DisplayUtils.getScreenWidth(AppUtils2.getAppContext())
    /**
     * One thumbnail width spans one second, so this is thumbnail pixels divided by 1000; for
     * example, 210 px gives 0.21 px per millisecond.
     */
    private val pixelsPerMillisecond = thumbnailWidth.toFloat() / 1000L

    private fun dp2px(values: Float): Int {
        return DensityUtils.dp2px(AppUtils2.getAppContext(), values)
    }

    fun secondsToMillis(second: Double): Long {
        // Rounds to the nearest whole millisecond: 0.0016 s becomes 1.6 and then 2.
        return (second * 1000f).roundToLong()
    }

    fun secondsToMillisDouble(second: Double): Double {
        return (second * 1000f)
    }

    fun millisToSeconds(millis: Double): Double {
        return (millis / 1000f)
    }
}
