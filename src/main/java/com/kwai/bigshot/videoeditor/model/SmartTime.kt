/*
 * Wraps a time value with its TimeUnit and converts it to seconds, whole milliseconds or
 * fractional milliseconds. Only SECONDS and MILLISECONDS are accepted; any other unit throws
 * IllegalArgumentException when converted, not when constructed.
 */
package com.kwai.bigshot.videoeditor.model

import com.kwai.module.data.model.NoProguard
import com.drarotro.videostudio.ui.editor.TimelineScale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

data class SmartTime internal constructor(
    var time: Double,
    val unit: TimeUnit
): NoProguard {
    fun toSecond(): Double {
        return when {
            unit == TimeUnit.SECONDS -> time
            // For example, 1500.0 milliseconds gives 1.5 seconds.
            unit == TimeUnit.MILLISECONDS -> time / 1000
            else -> throw IllegalArgumentException("Only Support TimeUnit.SECONDS and  TimeUnit.MILLISECONDS")
        }
    }

    fun toMillisecond(): Long {
        return when {
            unit == TimeUnit.SECONDS -> TimelineScale.secondsToMillis(time)
            // Rounds to the nearest long, so 1.6 ms gives 2, and a NaN time throws.
            unit == TimeUnit.MILLISECONDS -> time.roundToLong()
            else -> throw IllegalArgumentException("Only Support TimeUnit.SECONDS and  TimeUnit.MILLISECONDS")
        }
    }

    fun toDoubleMillisecond(): Double {
        return when {
            unit == TimeUnit.SECONDS -> TimelineScale.secondsToMillisDouble(time)
            // Returns the value as is, keeping fractions such as 0.5 ms.
            unit == TimeUnit.MILLISECONDS -> time
            else -> throw IllegalArgumentException("Only Support TimeUnit.SECONDS and  TimeUnit.MILLISECONDS")
        }
    }
}
