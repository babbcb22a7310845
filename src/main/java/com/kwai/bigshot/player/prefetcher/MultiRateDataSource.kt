/*
 * Prefetch source carrying an adaptation model for multi-rate video; the model may be null.
 */
package com.kwai.bigshot.player.prefetcher

import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel

class MultiRateDataSource constructor(
        val model: KSVodAdaptationModel?, videoId: String?,  priority: Int) : DataSource2(videoId, priority)
