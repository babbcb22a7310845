package com.kwai.bigshot.player

import com.kwai.bigshot.player.prefetcher.DataSource2

/**
 * Hands out the PlayerController that a video view plays through, and preloads the videos that
 * come next. VodPlayerPool (the feed, a small pool) and SingleVodPlayerProvider (one shared
 * controller) are the two kinds.
 */
abstract class PlayerProvider {

    /**
     * A controller for videoId, or null when none is free.
     */
    abstract fun createPlayer(videoId: String): PlayerController?

    /**
     * Replaces the list of videos to preload.
     */
    abstract fun prefetchItems(items: List<DataSource2>?)

    /**
     * Called when the current video is done with, so preloading may go on.
     */
    abstract fun recycle()
}
