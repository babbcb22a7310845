/*
 * One shared PlayerController is handed out for every video, alongside a prefetcher for the items
 * that come next. createPlayer ignores videoId, releases the controller and returns that same
 * instance, reattaching the debug view if one was set. prefetchItems replaces the preload list and
 * calls recycle. recycle builds a new prefetcher from the first item, clears it and prefetches the
 * whole list. release clears the preloads, releases the controller and detaches the debug view.
 */
package com.kwai.bigshot.player

import com.kwai.bigshot.player.prefetcher.DataSource2
import com.kwai.bigshot.player.prefetcher.Prefetcher
import com.kwai.bigshot.player.prefetcher.PrefetcherFactory
import com.kwai.report.logging.ReportLogger
import com.kwai.video.kwaiplayer_debug_tools.debuginfo.KwaiPlayerDebugInfoView

class SingleVodPlayerProvider : PlayerProvider() {

    companion object {

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SingleVodPlayerProvider() }

        val instance: SingleVodPlayerProvider by instanceLazy
    }

    private val tag = "SingleVodPlayerProvider"

    private val player = PlayerController()

    private val preloadList: MutableList<DataSource2> = mutableListOf()

    private var prefetcher: Prefetcher? = null

    private val prefetcherFactory = PrefetcherFactory()

    private var debugInfoView: KwaiPlayerDebugInfoView? = null

    override fun createPlayer(videoId: String): PlayerController? {
        player.release()
        debugInfoView ?.let { player.debugView = it }
        return player
    }

    /**
     * A null list leaves the preload list and prefetcher as they were. An empty list clears the
     * list, and recycle then does nothing.
     */
    override fun prefetchItems(items: List<DataSource2>?) {
        items?.let {
            preloadList.clear()
            preloadList.addAll(it)
            recycle()
        }
    }

    override fun recycle() {
        if (!preloadList.isEmpty()) {
            prefetcher = prefetcherFactory.createPrefetcher(preloadList[0])
        }

        if (!preloadList.isEmpty()) {
            ReportLogger.logInfo(tag, "preload start, count: ${preloadList.size}")
            prefetcher?.clear()
            prefetcher?.prefetch(preloadList)
        }
    }

    fun clearPreload() {
        preloadList.clear()
        prefetcher?.clear()
    }

    fun pause() = player.pause()

    /**
     * When debug info is disabled, the view is neither stored nor attached.
     */
    fun setDebugInfoView(debugInfoView: KwaiPlayerDebugInfoView) {
        if (PlayerController.isDebugInfoEnabled()) {
            this.debugInfoView = debugInfoView
            player.debugView = debugInfoView
        }
    }

    fun stop() = player.release()

    fun release() {
        clearPreload()
        stop()
        player.debugView = null
        debugInfoView = null
    }
}
