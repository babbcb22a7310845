package com.kwai.bigshot.player.prefetcher

/**
 * 预加载Prefetcher，可预加载单一码率视频和多码率视频
 */
interface Prefetcher {


    /**
     * 预加载视频
     */
    fun prefetch(params: List<DataSource2>?)

    /**
     * 清除所有预加载任务
     */
    fun clear()
}
