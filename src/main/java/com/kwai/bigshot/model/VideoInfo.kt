package com.kwai.bigshot.model

import android.content.res.Configuration
import com.drarotro.bean.VideoSpan
import com.kwai.module.data.model.BModel
import java.io.Serializable

/**
 * A feed video: its CDN urls, cover and thumbnail images, size and duration (ms).
 * videoSpan is the grid span the feed layout assigns; it is not part of the JSON.
 */
class VideoInfo : BModel(), Serializable {
    var id: String? = null
    var width: Int = 0
    var height: Int = 0
    var duration: Long = 0
    var urls: List<CdnUrl>? = null
    var coverImg: ImageInfo? = null
    var thumbnailImg: ImageInfo? = null

    @Transient
    var videoSpan: VideoSpan? = null

    /** Configuration orientation: landscape only when wider than high. */
    val videoOrientation: Int
        get() = if (width > height) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
}
