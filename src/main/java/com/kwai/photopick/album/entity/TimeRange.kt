/*
 * Start and end times, both 0.0 by default; getDuration returns end minus start.
 */
package com.kwai.photopick.album.entity

data class TimeRange(
    val startTime : Double  = 0.0,
    val endTime: Double = 0.0
) {
    fun getDuration():Double = endTime-startTime
}
