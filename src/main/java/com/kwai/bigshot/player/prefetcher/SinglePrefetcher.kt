/*
 * Builds normal prefetch models for single-rate sources through one lazily created shared
 * instance.
 */
package com.kwai.bigshot.player.prefetcher

import com.kwai.common.codec.FileMd5
import com.kwai.video.ksvodplayerkit.prefetcher.BasePrefetchModel
import com.kwai.video.ksvodplayerkit.prefetcher.NomalPrefetchModel

/**
 * 管理视频预加载
 */
class SinglePrefetcher : BasePrefetcher() {


    companion object {

        private var TAG = "KwaiPrefetcher"

        private val lazyInstance: Lazy<SinglePrefetcher> = lazy { SinglePrefetcher() }

        val instance: SinglePrefetcher
            get() = lazyInstance.value
    }

    override fun createPrefetchModel(data: DataSource2): BasePrefetchModel? {
        if (data is SingleDataSource) {
            var videoId = data.videoId
            if (videoId.isNullOrEmpty()) {
                // Without a videoId, the id is derived from url, or from the first of urls when url is empty.
                videoId = FileMd5.computeMd5(if (data.url.isNullOrEmpty()) data.urls?.firstOrNull() else data.url)
            }

            // The url list wins when both are set: url "a" with urls ["b","c"] queues ["b","c"],
            // while a derived id still comes from "a".
            if (!data.urls.isNullOrEmpty()) {
                return NomalPrefetchModel(data.urls, videoId, data.priority)
            } else if (!data.url.isNullOrEmpty()) {
                return NomalPrefetchModel(data.url, videoId, data.priority)
            }
        } else {
            // Other source types throw, which ends the base prefetch loop partway through the
            // list.
            throw IllegalArgumentException("getPrefetchModel, data must be DataSource type")
        }
        // Reached when both url and urls are empty, so nothing is fetched and the base loop skips
        // this source.
        return null
    }
}
