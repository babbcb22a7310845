/*
 * Describes one video clip by id, index, path, clip range and original duration, with an optional
 * first-frame bitmap.
 */
package com.kwai.bigshot.videoeditor.model

import android.graphics.Bitmap
import com.kwai.bigshot.model.BaseModel

data class VideoTrackData(
    val id: Long,
    val index: Int,
    val path: String,
    val clipTimeRange: TimeRange,
    val originDuration: Long
) : BaseModel(), Copyable<VideoTrackData> {
    /**
     * 首帧可能为空
     */
    var firstFrame: Bitmap? = null

    override fun copy(): VideoTrackData {
        // The copy shares the same clipTimeRange object and leaves firstFrame null.
        return VideoTrackData(id, index, path, clipTimeRange, originDuration)
    }
}
