/*
 * Renders a PlayerController that other views may also use onto this TextureView and relays its
 * events to a single PlaybackListener. The view tracks its own surface through the
 * SurfaceTextureListener callbacks, and a player can be bound only while that surface exists.
 * Binding hands the player a Surface that wraps the texture. prepare releases the player, records
 * the source this view owns in playUrl and registers the view as the player's listener. Most
 * control and query methods, and the onEvent and size relays, first check that the player's
 * current video id still equals playUrl, so a player that has moved on to another source is
 * neither driven nor reported by this view.
 */
package com.kwai.bigshot.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.kwai.bigshot.player.callback.PlayerCallbacks
import com.kwai.bigshot.widget.SafeTextureView
import com.kwai.common.android.utility.TextUtils
import com.kwai.report.logging.ReportLogger
import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.player.IMediaPlayer

class KwaiVodTextureView : SafeTextureView, TextureView.SurfaceTextureListener,
    PlayerCallbacks.PlayerReadyListener,
    PlayerCallbacks.PlayerErrorListener, PlayerCallbacks.PlayerCompletionListener,
    IKSVodPlayer.OnEventListener,
    IKSVodPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener {

    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; bindPlayer and
     * attachSurface do nothing outside that window.
     */
    private var surfaceReady: Boolean = false

    private var vodPlayer: PlayerController? = null

    private var surfaceTexture: SurfaceTexture? = null

    private var playerListener: PlaybackListener? = null

    /**
     * The source this view claims on the player: the given url, or the PlayData cache key when the
     * url is empty. It is cleared when prepare fails, which turns every guarded call into a no-op.
     */
    private var playUrl: String? = null

    private var playData: PlayData? = null

    private val TAG: String = "KwaiVodTextureView"

    /**
     * Applied to the player only in applyPlayData, so a change after prepare takes effect only at
     * the next prepare or updatePlayData.
     */
    private var loopPlay: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        surfaceTextureListener = this
    }

    fun hasPlayer(): Boolean {
        return vodPlayer != null
    }

    /**
     * bind player to texture view
     */
    fun bindPlayer(player: PlayerController) {
        // Without a surface the player is not stored, so the caller has to bind again after the
        // surface becomes available, which onSurfaceAvailable reports.
        if (!surfaceReady || surfaceTexture == null) {
            ReportLogger.logInfo(TAG, "bindPlayer failed")
            return
        }
        vodPlayer = player
        attachSurface()
    }

    fun unbindPlayer() {
        // The surface is cleared only when the player still holds this view's source, so a surface
        // that another view set on the same player stays in place.
        if (isCurrentSourceActive()) {
            vodPlayer?.setSurface(null, "$TAG@unbindPlayer")
        }
        vodPlayer = null
    }

    fun attachSurface() {
        var currPlayer = vodPlayer
        if (!surfaceReady || surfaceTexture == null) {
            return
        }

        if (currPlayer != null) {
            // Each call wraps the texture in a new Surface, and stepFrame2 is called once it is
            // set.
            currPlayer.setSurface(Surface(surfaceTexture), "$TAG@bindPlayer")
            vodPlayer?.stepFrame2()
        }
    }

    fun setLoopPlay(isLoop: Boolean) {
        this.loopPlay = isLoop
    }

    private fun isCurrentSourceActive(): Boolean {
        // A null or empty playUrl counts as inactive; with playUrl "a" and a player id "b", start,
        // pause and seekTo do nothing and the getters return 0 or false.
        return if (!TextUtils.isEmpty(playUrl)) {
            playUrl == vodPlayer?.getVideoId()
        } else {
            false
        }
    }

    fun playWhenReady(url: String?, data: PlayData) {
        ReportLogger.logInfo(TAG, "call playWhenReady")
        // start() runs inside the prepared callback and acts only if this view's source is still
        // the player's current one at that moment.
        prepare(url, data, object : IKSVodPlayer.OnPreparedListener {
            override fun onPrepared() {
                start()
            }
        })
    }

    private fun prepare(
        url: String?,
        data: PlayData?,
        listener: IKSVodPlayer.OnPreparedListener?
    ) {
        ReportLogger.logInfo(TAG, "call prepare")
        if (data == null) {
            ReportLogger.logDebug(TAG, "prepare error, playData is null")
            return
        }

        val currPlayer = vodPlayer
        if (currPlayer == null) {
            ReportLogger.logDebug(TAG, "prepare error, no player binded")
            return
        }

        // Released first so the player is back in the idle state that the check below requires; if
        // it still reports prepared or preparing, the throw lands in the catch and clears this
        // view's source.
        currPlayer.release()

        try {
            if (currPlayer.isPrepared() || currPlayer.isPreparing()) {
                throw IllegalStateException("Player just can be called on idle state")
            }
            // On success the listener sees onPlayDataPrepared before preparing starts, then the
            // caller's onPrepared, then onPlayDataSwitched.
            playerListener?.onPlayDataPrepared(data)

            applyPlayData(url, data)
            currPlayer.prepareVideo(
                playUrl, data,
                object :
                    IKSVodPlayer.OnPreparedListener {
                    override fun onPrepared() {
                        listener?.onPrepared()
                        playerListener?.onPlayDataSwitched(data)
                    }
                },
                object : IKSVodPlayer.OnErrorListener {
                    override fun onError(what: Int, extra: Int) {
                        // Clearing both fields on an asynchronous error makes
                        // isCurrentSourceActive false, so later events from the player are
                        // ignored.
                        playData = null
                        playUrl = null
                        ReportLogger.logVerbose(TAG, "prepare error，what：$what；arg：$extra")
                    }

                }
            )

        } catch (throwable: Throwable) {
            playData = null
            playUrl = null
            ReportLogger.logVerbose(TAG, "prepare fail: " + throwable.message)
        }
    }

    private fun applyPlayData(url: String?, data: PlayData) {
        var currPlayer = vodPlayer
        if (currPlayer != null) {
            playUrl = if (TextUtils.isEmpty(url)) {
                data.getCacheKey()
            } else {
                url
            }
            playData = data
            setPlayerListener(currPlayer)
            currPlayer.setLooping(loopPlay)
        }
    }

    fun updatePlayData(url: String?, data: PlayData) {
        applyPlayData(url, data)
        var vodPlayer = vodPlayer
        // Re-sends the current video size when the player is already prepared for this source, so
        // the listener has it without waiting for a size-change event.
        if (vodPlayer != null && isCurrentSourceActive() && vodPlayer.isPrepared()) {
            playerListener?.onVideoSizeChange(
                vodPlayer.getVideoWidth2(),
                vodPlayer.getVideoHeight2()
            )
        }
    }

    private fun setPlayerListener(player: PlayerController) {
        player.addEventListener(this)
        player.setVideoSizeChangedListener(this)
        player.addStartListener(this)
        player.addPauseListener(this)
        player.addStopListener(this)
        player.addCompletionListener(this)
    }

    fun start() {
        if (isCurrentSourceActive()) {
            vodPlayer?.start()
        }
    }

    fun pause() {
        if (isCurrentSourceActive()) {
            vodPlayer?.pause()
        }
    }

    fun reset() {
        if (isCurrentSourceActive()) {
            vodPlayer?.release()
            // The listener receives the same player instance right after it is released.
            playerListener?.onPlayerBound(vodPlayer)
        }
    }

    fun seekTo(position: Long) {
        if (isCurrentSourceActive()) {
            vodPlayer?.seekTo(position)
        }
    }

    fun isPlaying(): Boolean {
        return isCurrentSourceActive() && vodPlayer?.isPlaying() == true
    }

    fun isCompleted(): Boolean {
        // True only when the player is stopped, the duration is positive and the position has
        // reached it; a duration of 10000 with a position of 10000 while not playing gives true.
        return isCurrentSourceActive() && vodPlayer?.isPlaying() == false &&
            getDuration() > 0 && getCurrentPosition() >= getDuration()
    }

    fun getDuration(): Int {
        return if (isCurrentSourceActive()) {
            // The trailing ?: 0 covers both branches, so a null player also yields 0.
            vodPlayer?.getDuration()
        } else {
            0
        } ?: 0
    }

    fun getCurrentPosition(): Int {
        return if (isCurrentSourceActive()) {
            vodPlayer?.getCurrentPosition()
        } else {
            0
        } ?: 0
    }

    fun setKwaiPlayerListener(listener: PlaybackListener) {
        playerListener = listener
    }

    interface PlaybackListener {

        fun onSurfaceDestroyed()

        fun onSurfaceAvailable()

        fun onPlayDataUpdated(data: PlayData)

        fun onPlayerBound(player: PlayerController?)

        fun onPlayDataPrepared(data: PlayData)

        fun onPlayDataLoaded(data: PlayData)

        fun onPlayDataSwitched(data: PlayData)

        fun onPlayDataRefreshed(data: PlayData)

        fun onPlayReady()

        fun onVideoSizeChange(width: Int, height: Int)

        fun onPlayStarted()

        fun onBufferingStart()

        fun onBufferingEnd()

        fun onPlayCompleted()

    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface
        surfaceReady = true
        playerListener?.onSurfaceAvailable()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself; the reference is dropped
     * so nothing attaches to it afterwards.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceTexture = null
        surfaceReady = false
        playerListener?.onSurfaceDestroyed()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    override fun onVideoSizeChanged(width: Int, height: Int, sarNum: Int, sarDen: Int) {
        // Sizes with a zero or negative side are not forwarded.
        if (isCurrentSourceActive() && width > 0 && height > 0) {
            playerListener?.onVideoSizeChange(width, height)
        }
    }

    override fun onEvent(event: Int, arg: Int) {
        if (!isCurrentSourceActive()) {
            return
        }
        // Only these four codes reach the listener; any other event is dropped.
        if (event == 3) {
            playerListener?.onPlayStarted()
        } else if (event == 10209) {
            playerListener?.onPlayReady()
        } else if (event == 701) {
            playerListener?.onBufferingStart()
        } else if (event == 702) {
            playerListener?.onBufferingEnd()
        }
    }

    /**
     * These player callbacks reach the listener under other names: completion goes to
     * onPlayDataUpdated, error to onPlayDataLoaded and ready to onPlayDataRefreshed, with no
     * isCurrentSourceActive check.
     */
    override fun onPlayerCompletion(data: PlayData) {
        playerListener?.onPlayDataUpdated(data)
    }

    override fun onPlayerError(data: PlayData) {
        playerListener?.onPlayDataLoaded(data)
    }

    override fun onPlayerReady(data: PlayData) {
        playerListener?.onPlayDataRefreshed(data)
    }

    /**
     * Forwarded to the listener with no isCurrentSourceActive check.
     */
    override fun onCompletion(mp: IMediaPlayer?) {
        playerListener?.onPlayCompleted()
    }

}
