/*
 * Holds the id and priority shared by every prefetch source; both are set once at construction and
 * are read-only outside.
 */
package com.kwai.bigshot.player.prefetcher

/**
 * 预加载参数
 */
abstract class DataSource2 constructor(
        videoId: String?, priority: Int) {
    /**
     * 视频id，可选。如果传入urls，建议指定
     * 若不指定，会根据url或视频时长做md5
     */
    var videoId: String? = null
        private set
    var priority: Int = 0
        private set

    init {
        this.videoId = videoId
        this.priority = priority
    }
}
