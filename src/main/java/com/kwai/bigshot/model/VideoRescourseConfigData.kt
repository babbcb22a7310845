/*
 * Wraps a mutable list of video resources as one model.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class VideoRescourseConfigData(
    var videos: MutableList<VideoResource>
) : BModel()
