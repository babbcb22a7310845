/*
 * Builds adaptive prefetch models for multi-rate sources through one lazily created shared
 * instance.
 */
package com.kwai.bigshot.player.prefetcher

import com.kwai.bigshot.player.PlayData
import com.kwai.video.ksvodplayerkit.prefetcher.AdaptivePrefetchModel
import com.kwai.video.ksvodplayerkit.prefetcher.BasePrefetchModel

/**
 * 管理多码率视频预加载
 */
class MultiRatePrefetcher : BasePrefetcher() {
    companion object {

        private var TAG = "MutiRatePrefetcher"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls get the same object.
         */
        private val lazyInstance: Lazy<MultiRatePrefetcher> = lazy { MultiRatePrefetcher() }

        val instance : MultiRatePrefetcher
            get() = lazyInstance.value
    }

    override fun createPrefetchModel(data: DataSource2): BasePrefetchModel? {
        if (data is MultiRateDataSource) {
            var videoId = data.videoId
            if (videoId.isNullOrEmpty()) {
                // Without a videoId, the id is the cache key that PlayData gives the same model.
                videoId = PlayData(null, data.model).getCacheKey()
            }
            // A null model returns null, which the base prefetch loop skips, even though an id was
            // computed above.
            data.model?.let {
                return AdaptivePrefetchModel(it, videoId, data.priority)
            }
        } else {
            // Any other source type throws, which ends the base prefetch loop partway, after
            // earlier sources were queued.
            throw IllegalArgumentException("getPrefetchModel, data must be MutiRateSource type")
        }
        return null
    }

}
