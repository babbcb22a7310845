/*
 * Describes one splash entry: images or a video, a target schema URL, an optional minimum Android
 * version string, and start and end times.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

class SplashData(
        val fsId: Int,
        val type: Int,
        val imgInfos: List<SplashImageInfo>?,
        val videoInfo: SplashVideoInfo?,
        val interval: Long,
        val duration: Int,
        val schemaUrl: String,
        val androidVeMin: String?,
        val startTm: Long,
        val endTm: Long,
) : BModel()
