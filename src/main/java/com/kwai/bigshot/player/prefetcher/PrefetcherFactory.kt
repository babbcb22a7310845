/*
 * Maps a source's concrete type to its shared prefetcher and to the PlayData a player uses,
 * passing the url for single-rate sources and the model for multi-rate ones; any other type gets
 * null from both.
 */
package com.kwai.bigshot.player.prefetcher

import com.kwai.bigshot.player.PlayData

/**
 * 由Player.DataSource生成Prefetcher
 */
class PrefetcherFactory {

    enum class PrefetcherType {
        Single, MutiRate
    }

    fun createPrefetcher(dataSource: DataSource2): Prefetcher? {
        if (dataSource is SingleDataSource) {
            return SinglePrefetcher.instance
        } else if (dataSource is MultiRateDataSource) {
            return MultiRatePrefetcher.instance
        }
        return null
    }

    fun createPlaySource(dataSource: DataSource2): PlayData? {
        if (dataSource is SingleDataSource) {
            return PlayData(dataSource.url, null)
        } else if (dataSource is MultiRateDataSource) {
            return PlayData(null, dataSource.model)
        }
        return null
    }
}
