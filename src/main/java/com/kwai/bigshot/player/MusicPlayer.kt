/*
 * A process-wide singleton plays one url at a time through a single PlayerController and reports
 * duration and position to one optional ProgressListener. prepare releases the controller,
 * registers this object for its event, start, pause, stop and completion callbacks, and then
 * prepares the url, passing the caller's prepared callback through PreparedWrapper. Progress
 * reaches the listener in three ways: a RepeatingHandler on the main looper that starts when the
 * player is ready and stops on error, completion or stop; the player event 10101; and one last
 * report on completion. release also drops the listener, so setProgressListener must be called
 * again afterwards.
 */
package com.kwai.bigshot.player

import android.os.Looper
import com.kwai.bigshot.player.callback.PlayerCallbacks
import com.kwai.common.android.RepeatingHandler
import com.kwai.common.android.utility.TextUtils
import com.kwai.report.logging.ReportLogger
import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.player.IMediaPlayer

class MusicPlayer : PlayerCallbacks.PlayerReadyListener, PlayerCallbacks.PlayerErrorListener,
        PlayerCallbacks.PlayerCompletionListener,
        IKSVodPlayer.OnEventListener, IMediaPlayer.OnCompletionListener {

    private val tag = "KwaiMusicPlayer"

    companion object {
        /**
         * The instance is created under a lock on first access, so every caller shares the same
         * controller and the same listener slot.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MusicPlayer() }

        val instance: MusicPlayer by instanceLazy
    }

    private val player = PlayerController()

    private var progressListener: ProgressListener? = null

    /**
     * The ticks run on the main looper, so these onProgress calls arrive on the main thread. Each
     * tick reads duration and currentPosition afresh and does nothing when no listener is set.
     */
    private val handler = RepeatingHandler(Looper.getMainLooper(), 16, Runnable {
        progressListener?.onProgress(duration, currentPosition)
    })

    fun setProgressListener(listener: ProgressListener?) {
        this.progressListener = listener
    }

    /**
     * A null or empty url returns before anything is released, so whatever is loaded stays as it
     * is. A throwable from registration or from prepareVideo is caught and logged, and the
     * controller is released again. Later prepare errors go only to the log.
     */
    fun prepare(url: String?, listener: IKSVodPlayer.OnPreparedListener?) {
        ReportLogger.logInfo(tag, "call prepare")
        if (TextUtils.isEmpty(url)) {
            ReportLogger.logDebug(tag, "prepare error, url is empty")
            return
        }
        // The controller is released first so it can be prepared again. The check below throws
        // only if it still reports prepared or preparing after the release.
        player.release()
        try {
            if (player.isPrepared || player.isPreparing) {
                throw IllegalStateException("Player just can be called on idle state")
            }
            player.addEventListener(this)
            player.addStartListener(this)
            player.addPauseListener(this)
            player.addStopListener(this)
            player.addCompletionListener(this)
            player.prepareVideo(null, PlayData(url, null), PreparedWrapper(listener),
                    IKSVodPlayer.OnErrorListener { what, arg ->
                        ReportLogger.logVerbose(tag, "prepare error，what：$what；arg：$arg")
                    })
        } catch (throwable: Throwable) {
            player.release()
            ReportLogger.logVerbose(tag, "prepare fail: ${throwable.message}")
        }
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) = player.setVolume(leftVolume, rightVolume)

    fun start() = player.start()

    fun pause() = player.pause()

    /**
     * Stopping the handler along with the controller means no timed onProgress calls follow a
     * stop. The listener stays set.
     */
    fun stop() = player.release().also { handler.stop() }

    fun release() {
        stop()
        progressListener = null
    }

    fun seekTo(msc: Long) = player.seekTo(msc)

    fun getIsPlaying() = player.isPlaying

    val currentPosition: Int get() = player.currentPosition

    val duration: Int get() = player.duration

    override fun onEvent(event: Int, extra: Int) {
        // Only event code 10101 triggers a report; every other event is ignored.
        when (event) {
            10101 -> {
                progressListener?.onProgress(duration, currentPosition)
            }
        }
    }

    interface ProgressListener {
        fun onProgress(duration: Int, currentPosition: Int)
    }

    override fun onPlayerReady(playData: PlayData?) {
        handler.start()
    }

    override fun onPlayerError(playData: PlayData?) {
        handler.stop()
    }

    override fun onPlayerCompletion(playData: PlayData?) {
        handler.stop()
    }

    /**
     * The handler is stopped before the final report, so the listener's last call carries the end
     * position.
     */
    override fun onCompletion(mp: IMediaPlayer?) {
        handler.stop()
        progressListener?.onProgress(duration, currentPosition)
    }

    private class PreparedWrapper(private val listener: IKSVodPlayer.OnPreparedListener?) : IKSVodPlayer.OnPreparedListener {
        override fun onPrepared() {
            listener?.onPrepared()
        }
    }
}
