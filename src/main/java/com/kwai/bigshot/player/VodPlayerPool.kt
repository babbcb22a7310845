/*
 * A pool of two PlayerControllers works as follows. One can be taken as the current player, and
 * the idle ones are used to prepare the next video ahead of time. createPlayer returns an idle
 * controller already prepared for the requested videoId and puts the previous current one back
 * into the idle queue. Otherwise takeIdlePlayer reuses the current controller or takes one from
 * the queue. Handing out a player clears readyPreload. recycle sets it and starts a preload that
 * prepares an idle controller for the first preload item and sends the rest to the prefetcher.
 */
package com.kwai.bigshot.player

import android.text.TextUtils
import com.kwai.bigshot.player.prefetcher.DataSource2
import com.kwai.bigshot.player.prefetcher.Prefetcher
import com.kwai.bigshot.player.prefetcher.PrefetcherFactory
import com.kwai.report.logging.ReportLogger
import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.kwaiplayer_debug_tools.debuginfo.KwaiPlayerDebugInfoView
import java.util.LinkedList

/**
 * 视频播放实现的提供类
 * getInstance 方式获取实例
 */
class VodPlayerPool : PlayerProvider() {

    companion object {

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VodPlayerPool() }

        val instance: VodPlayerPool by instanceLazy
    }

    private val tag = "KwaiVodPlayerProvider"

    /**
     * While set, this controller is not in idlePlayers. createPlayer and recycleCurrent offer it
     * back to the queue.
     */
    private var currentPlayer: PlayerController? = null

    private val idlePlayers: LinkedList<PlayerController> = LinkedList()

    private val preloadList: MutableList<DataSource2> = mutableListOf()

    private var prefetcher: Prefetcher? = null

    private var debugInfoView: KwaiPlayerDebugInfoView? = null

    private val prefetcherFactory = PrefetcherFactory()

    private var readyPreload = false

    private var preloading = false

    init {
        // Only these two controllers are ever created, so the pool holds either one current and
        // one idle, or two idle.
        for (i in 0 until 2) {
            idlePlayers.add(PlayerController())
        }
    }

    /**
     * 提供一个空闲播放器实例，如果没有空闲播放器，则返回null
     */
    fun takeIdlePlayer(): PlayerController? {
        // An existing current controller is released and returned again, leaving the idle
        // controllers and any preload in them untouched. null comes back only when there is
        // neither a current nor an idle controller.
        if (currentPlayer != null) {
            currentPlayer!!.release()
            debugInfoView?.let { currentPlayer!!.debugView = it }
            this.setReadyPreload(false)
            return currentPlayer
        }

        if (idlePlayers.isEmpty()) {
            this.setReadyPreload(false)
            return null
        }

        currentPlayer = idlePlayers.poll()
        debugInfoView?.let { currentPlayer?.debugView = it }

        this.setReadyPreload(false)
        return currentPlayer
    }

    /**
     * Example: current A, idle [B], and B prepared for "v2". createPlayer("v2") releases A, the
     * queue becomes [B, A], B is removed, and B becomes current. When the idle queue is empty this
     * returns null even if a current controller exists.
     */
    override fun createPlayer(videoId: String): PlayerController? {
        if (idlePlayers.isEmpty()) {
            this.setReadyPreload(false)
            return null
        }

        // 如果列表里面有已经create过的播放器，并videoId相等，则直接返回这个播放器
        val tempPlayer = idlePlayers.firstOrNull { it.isPrepared && TextUtils.equals(it.videoId, videoId) }
        if (tempPlayer != null) {
            ReportLogger.logInfo(tag, "fetchPlayer, return already_prepared player")
            if (currentPlayer != null) {
                currentPlayer!!.release()
                idlePlayers.offer(currentPlayer)
            }
            // 从原队列中删掉当前下个播放器
            idlePlayers.remove(tempPlayer)

            // 将该playerId的播放器设置为当前播放器
            currentPlayer = tempPlayer

            debugInfoView?.let { currentPlayer?.debugView = it }

            this.setReadyPreload(false)
            return currentPlayer
        } else {
            return takeIdlePlayer()
        }
    }

    /**
     * A null list keeps the old preload list. A prefetcher is built from the first item only for a
     * non-empty list. Preloading starts immediately only if recycle has already marked the pool
     * ready.
     */
    override fun prefetchItems(items: List<DataSource2>?) {
        items?.let {
            preloadList.clear()
            preloadList.addAll(it)
        }

        if (!items.isNullOrEmpty()) {
            prefetcher = prefetcherFactory.createPrefetcher(items[0])
        }

        if (isReady() && !preloadList.isEmpty()) {
            startPreload()
        }
    }

    /**
     * 取消预加载，会inactive所有播放器
     */
    fun cancelPreload() {
        // Releasing every idle controller discards any prepared next video, so a later
        // createPlayer falls back to takeIdlePlayer.
        preloadList.clear()

        for (player in idlePlayers) {
            player.release()
        }

        this.setReadyPreload(false)

        prefetcher?.clear()
    }

    /**
     * 开始预加载操作
     */
    private fun startPreload() {
        // The preloading flag lets this run once per ready period; setReadyPreload(false) resets
        // it.
        if (isReady() && !preloadList.isEmpty() && !preloading) {
            preloading = true

            ReportLogger.logInfo(tag, "startPreload -> in")

            val first = preloadList[0]
            // Example: for [a, b, c], a is prepared on an idle controller so createPlayer("a") can
            // return it ready, while b and c go to the prefetcher.
            prepareIdlePlayer(first.videoId, prefetcherFactory.createPlaySource(first))

            if (preloadList.size > 1) {// 预加载两个及以上
                prefetcher?.clear()
                val needPre = preloadList.subList(1, preloadList.size)
                ReportLogger.logInfo(tag, "startPreload, use Prefetcher fetch count: ${needPre.size}")
                prefetcher?.prefetch(needPre)
            }
        }
    }

    private fun prepareIdlePlayer(videoId: String?, playData: PlayData?) {
        if (playData == null) {
            ReportLogger.logInfo(tag, "prepare error, playData is null")
            return
        }

        if (idlePlayers.isEmpty()) {
            ReportLogger.logInfo(tag, "prepare error, no available player")
            return
        }

        // 寻找目标播放器，把之前的播放器干掉
        var player = idlePlayers.firstOrNull { it.dataSource == null }

        if (player == null)
            player = idlePlayers.peek()!!

        player.release()

        try {
            if (player.isPrepared || player.isPreparing) {
                throw IllegalStateException("Player just can be called on idle state")
            }
            player.prepareVideo(videoId, playData,
                    IKSVodPlayer.OnPreparedListener { ReportLogger.logVerbose(tag, "prepare success. already_prepared videoId: $videoId") },
                    IKSVodPlayer.OnErrorListener { what, arg -> ReportLogger.logVerbose(tag, "prepare error，what：$what；arg：$arg") })

        } catch (throwable: Throwable) {
            player.release()
            ReportLogger.logVerbose(tag, "prepare fail: ${throwable.message}")
        }
    }

    fun pausePlayer() {
        currentPlayer?.pause()
    }

    fun setDebugInfoView(debugInfoView: KwaiPlayerDebugInfoView) {
        if (PlayerController.isDebugInfoEnabled()) {
            this.debugInfoView = debugInfoView
            currentPlayer?.debugView = debugInfoView
        }
    }

    /**
     * 回收当前的对象
     */
    fun recycleCurrent() {
        // Afterwards there is no current controller and both controllers sit idle and released, so
        // the next takeIdlePlayer polls from the queue.
        for (player in idlePlayers) {
            player.release()
        }
        if (currentPlayer != null) {
            currentPlayer!!.release()
            idlePlayers.offer(currentPlayer)
        }
        currentPlayer = null
    }

    fun release() {
        // cancelPreload runs first, then recycleCurrent moves the current controller into the
        // queue, so the loop below detaches the debug view from both controllers.
        cancelPreload()
        recycleCurrent()
        for (player in idlePlayers) {
            player.debugView = null
        }
        currentPlayer?.debugView = null
        debugInfoView = null
    }

    private fun isReady() = readyPreload

    private fun setReadyPreload(isReady: Boolean) {
        ReportLogger.logInfo(tag, "setReadyPreload, isReady:$isReady")
        readyPreload = isReady
        // Clearing readiness also clears preloading, so the next recycle can start a fresh
        // preload.
        if (!isReady) {
            preloading = false
        }
    }

    /**
     * 可预加载了
     */
    override fun recycle() {
        // Marks the pool ready and, if items are queued, prepares the next one right away.
        this.setReadyPreload(true)
        if (isReady() && !preloadList.isEmpty()) {
            startPreload()
        }
    }
}
