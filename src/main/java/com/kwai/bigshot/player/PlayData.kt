package com.kwai.bigshot.player

import android.text.TextUtils
import com.kwai.common.codec.FileMd5
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel

class PlayData(val url: String?, val manifest: KSVodAdaptationModel?) {

    /**
     * Computed on the first getCacheKey call and kept. url takes priority over manifest, and a
     * manifest key uses its duration and the urls of its adaptation sets. With neither, an empty
     * string is cached.
     */
    private var cacheKey: String? = null

    private fun computeCacheKey() =
            when {
                !TextUtils.isEmpty(url) -> FileMd5.md5(url)
                manifest != null -> FileMd5.md5(manifest.duration.toString() + manifest.vodAdaptationSets?.map { it.urls })
                else -> ""
            }

    fun getCacheKey() : String? {
        if (cacheKey == null) {
            cacheKey = computeCacheKey()
        }
        return cacheKey
    }
}
