/*
 * Holds one audio clip's asset id, path, title, start time in seconds, optional clip range and
 * volume, and reports the clip's duration in seconds.
 */
package com.kwai.bigshot.videoeditor.model

import com.kwai.module.data.model.BModel
import com.drarotro.videostudio.ui.editor.TimelineScale

class AudioItemRecord(
    val assetId: Long = 0L,
    val path: String = "",
    val title: String = "",
    val startTime: Double = 0.0, //起始时间，单位秒
    val clipTimeRange: TimeRange? = null,
    val volume: Double = 1.0
) : BModel() {

    fun getDuration(): Double {
        // A null clipTimeRange gives a duration of 0.
        return TimelineScale.millisToSeconds((clipTimeRange?.duration ?: 0L).toDouble())
    }
}
