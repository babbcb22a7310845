/*
 * A React Native native view that plays one video source through the Kwai media player, draws it
 * on a TextureRenderView child and reports playback to JavaScript as events. setSource stores the
 * source and installs a fresh render view. When that view's surface is created, openSource builds
 * the player, attaches the listeners, binds the surface and starts asynchronous preparation.
 * Player callbacks update playbackState and targetState and emit events through the
 * RCTEventEmitter fetched in init. Prop setters only store their value until isPrepared is true,
 * and onPrepare then replays all of them through applyProps.
 */
package com.raltalix.kwaiplayer

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.getkeepsafe.relinker.ReLinker
import com.kwai.player.PlayerReleaseListener
import com.kwai.player.qos.KwaiPlayerResultQos
import com.kwai.video.cache.AcCallBackInfo
import com.kwai.video.cache.AwesomeCacheCallback
import com.kwai.video.player.IKwaiMediaPlayer
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.player.KsMediaPlayerInitConfig
import com.kwai.video.player.KsSoLoader
import com.kwai.video.player.PlaybackState
import com.kwai.video.player.mid.KpMid
import com.kwai.video.player.mid.builder.KpMidVodHlsBuilder
import com.kwai.video.player.mid.builder.PlayerVodBuildData
import com.raltalix.kwaiplayer.KwaiPlayerConsts.Events
import java.io.IOException
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class KwaiPlayerView(themedReactContext: ThemedReactContext) :
  FrameLayout(themedReactContext), LifecycleEventListener {
  /**
   * Ties the player's lifetime to the render surface. A created surface either gets the existing
   * player bound to it or triggers openSource, and a destroyed surface releases the player. Each
   * callback first checks that the surface belongs to the current renderView, so callbacks from a
   * view replaced in setRenderView are ignored.
   */
  private val renderCallback: RenderView.SurfaceListener = object : RenderView.SurfaceListener {
    override fun onSurfaceCreated(surface: RenderView.RenderSurface?, width: Int, height: Int) {
      Log.d(LOG_TAG, "onSurfaceCreated: width: $width, height: $height\n")
      if (surface?.renderView != renderView) {
        Log.e(LOG_TAG, "onSurfaceCreated: unmatched render callback\n")
        return
      }
      // Stored before openSource runs, because openSource returns early while renderSurface is
      // null.
      renderSurface = surface
      if (player != null) {
        surface!!.bindPlayer(player)
        // The existing player is already prepared, so it is bound to the new surface and stepped
        // one frame instead of being rebuilt.
        player?.stepFrame()
      } else {
        openSource()
      }
    }

    override fun onSurfaceChanged(
      surface: RenderView.RenderSurface?,
      format: Int,
      width: Int,
      height: Int
    ) {
      Log.d(LOG_TAG, "onSurfaceChanged: width: $width, height: $height\n")
      if (surface?.renderView != renderView) {
        Log.e(LOG_TAG, "onSurfaceChanged: unmatched render callback\n")
        return
      }
      surfaceWidth = width
      surfaceHeight = height

      // True when there is a render view without a fixed size, or when the surface already matches
      // the video size. For example, with a fixed-size view, a 1280x720 video and a 1280x720
      // surface give true, but a 640x360 surface gives false and playback is not resumed.
      val isValidState: Boolean =
        !((renderView == null || renderView?.hasFixedSize() == true) && !(videoWidth == width && videoHeight == height))

      player?.let {
        if (isValidState) {
          resumeIfReady()
        }
      }
    }

    override fun onSurfaceDestroyed(surface: RenderView.RenderSurface?) {
      Log.d(LOG_TAG, "onSurfaceDestroyed: width: $width, height: $height\n")
      if (surface?.renderView != renderView) {
        Log.e(LOG_TAG, "onSurfaceDestroyed: unmatched render callback\n");
        return;
      }
      if (player != null) {
        Log.e(LOG_TAG, "onSurfaceDestroyed: calling setSurface null\n")
      }
      // Cleared before release so that openSource, which needs a surface, waits for the next
      // onSurfaceCreated.
      renderSurface = null
      releasePlayer()
    }
  }
  private var type = "mp4"
  private var duration = 0L
  private var seekPosition = 0L
  private var resizeMode = RESIZE_MODE_CONTAIN_VALUE
  /**
   * Current player state, using the PLAYBACK_STATE_* codes from -1 to 5; canStart reads it.
   */
  private var playbackState = PLAYBACK_STATE_IDLE
  /**
   * The state the view wants to reach; resumeIfReady starts the player only when this is
   * PLAYBACK_STATE_STARTED.
   */
  private var targetState = PLAYBACK_STATE_IDLE
  private var bufferPercent = 0
  /**
   * These nullable flags are compared with == true or == false, so a null value matches neither
   * branch.
   */
  private var repeat: Boolean? = false
  private var paused: Boolean? = false
  /**
   * Set by onHostPause and cleared by onHostResume; while it is true, progressRunnable stops
   * reposting itself.
   */
  private var pausedByHost: Boolean? = false
  private var muted: Boolean? = false
  private var volume = 1.0f
  private var stereoPan = 0.0f
  private var completed: Boolean? = false
  private var isPrepared = false
  private var isNetwork = false
  private var isCacheEnabled = false
  private var isLocal = true
  private var uri = ""
  private var preventsDisplaySleep: Boolean? = true
  /**
   * Milliseconds between progress events, rounded when posted; 250.0 gives one event every 250 ms.
   */
  private var progressUpdateInterval = 250.0f
  private var renderSurface: RenderView.RenderSurface? = null
  /**
   * Null between releasePlayer and the next openSource, so player calls go through ?. or follow a
   * null check.
   */
  private var player: IKwaiMediaPlayer? = null
  private var renderView: RenderView? = null
  private var videoWidth = 0
  private var videoHeight = 0
  private var surfaceWidth = 0
  private var surfaceHeight = 0
  /**
   * Kept so that a render view installed later by setRenderView gets the same rotation.
   */
  private var videoRotation = 0
  private lateinit var appContext: Context
  private lateinit var eventEmitter: RCTEventEmitter
  /**
   * Cleared in dispose; setFullscreen dereferences it with !!.
   */
  private var themedReactContext: ThemedReactContext? = null
  private var tapForDismiss: Boolean? = false
  private var fullscreen: Boolean? = false
  private var playInBackground: Boolean? = false
  private var isAlpha = false
  private var soLoaderInitialized = false
  private val handler = Handler()
  /**
   * Emits a progress event and reposts itself at progressUpdateInterval. The chain stops once the
   * view is unprepared, completed, paused or paused by the host, and setPausedModifier(false)
   * posts it again. Times go from milliseconds to seconds, so a position of 1500 ms is sent as
   * 1.5.
   */
  private val progressRunnable: Runnable = object : Runnable {
    override fun run() {
      if (isPrepared && completed == false && paused == false) {
        if (!pausedByHost!!) {
          val event: WritableMap = Arguments.createMap()
          event.putString("target", id.toString())
          player?.let {
            event.putDouble("currentTime", it.currentPosition / 1000.0)
          }
          // bufferedPosition is derived from the buffering percentage in onBuffering.
          event.putDouble("playableDuration", bufferedPosition / 1000.0)
          event.putDouble("seekAvailableDuration", duration / 1000.0)
          eventEmitter.receiveEvent(id, Events.EVENT_PROGRESS.toString(), event)
          handler.postDelayed(this, progressUpdateInterval.roundToInt().toLong())
        }
      }
    }
  }
  /**
   * Applied to every new render view in setRenderView.
   */
  private var aspectRatio: Int = KwaiPlayerConsts.stateCodes[0]
  private var bufferedPosition = 0
    /**
     * Reads the size from the player and ignores 0 dimensions. It then pushes the size and sample
     * aspect ratio to the render view and asks for a layout pass so the view is resized.
     */
    private val videoSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
        Log.d(LOG_TAG, "mSizeChangedListener, videoWidth: $videoWidth, videoHeight: $videoHeight\n")
        videoWidth = mp.videoWidth
        videoHeight = mp.videoHeight
        if (videoWidth == 0 || videoHeight == 0) {
            return@OnVideoSizeChangedListener
        }
        renderView?.let {
            if (player != null) {
                it.setVideoSize(player!!.videoWidth, player!!.videoHeight)
                it.setVideoSampleAspectRatio(player!!.videoSarNum, player!!.videoSarDen)
            }
        }
        requestLayout()
    }
    /**
     * Marks the player as prepared. If the video size is unknown, it tries to resume at once.
     * Otherwise it configures the render view and resumes only when the view has no fixed size or
     * the surface already matches the video. onPrepare always runs last.
     */
    private val preparedListener = IMediaPlayer.OnPreparedListener{
        Log.d(LOG_TAG, "OnPreparedListener\n")
        playbackState = PLAYBACK_STATE_PREPARED
        videoWidth = it.videoWidth
        videoHeight = it.videoHeight
        if (videoWidth == 0 || videoHeight == 0) {
            resumeIfReady()
        } else {
            renderView?.let {render ->
                if (player != null) {
                    render.setVideoSize(player!!.videoWidth, player!!.videoHeight)
                    render.setVideoSampleAspectRatio(player!!.videoSarNum, player!!.videoSarDen)
                    (render as TextureRenderView).setOpaque(player!!.videoAlphaType != 1)
                    if (!render.hasFixedSize() || surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                        resumeIfReady()
                    }
                }
            }

        }
        // On a first open, releasePlayer has left targetState at IDLE, so resumeIfReady above does
        // not start playback. Playback starts when onPrepare calls applyProps, whose
        // setPausedModifier(false) calls start.
        onPrepare(it.duration, videoWidth, videoHeight)
    }
    /**
     * Both states become COMPLETED, so resumeIfReady will not restart playback on a later surface
     * change.
     */
    private val completionListener = IMediaPlayer.OnCompletionListener{
        playbackState = PLAYBACK_STATE_COMPLETED
        targetState = PLAYBACK_STATE_COMPLETED
        onComplete()
    }
    /**
     * Logs the codes it recognizes under their labels, forwards every code to onInfo and always
     * reports the info as handled by returning true.
     */
    private val infoListener = IMediaPlayer.OnInfoListener{ mp, what, extra ->
        Log.d(LOG_TAG, "OnInfoListener, arg1:$what, arg2:$extra\n")
        when (what) {
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_VIDEO_RENDERING_START\n"
            )
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> Log.d(LOG_TAG, "MEDIA_INFO_BUFFERING_START\n")
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> Log.d(LOG_TAG, "MEDIA_INFO_BUFFERING_END\n")
            // The rotation is stored in videoRotation as well as applied, so setRenderView can
            // give it to a later render view.
            10001 -> {
                videoRotation = extra
                Log.d(LOG_TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $extra\n")
                if (renderView != null) {
                    renderView!!.setVideoRotation(extra)
                }
            }
            10002 -> {
                Log.d(LOG_TAG, "MEDIA_INFO_AUDIO_RENDERING_START: ")
                if (mp is IKwaiMediaPlayer) {
                    Log.d(
                        LOG_TAG, "playerId:" + mp.playerId
                                    + ", after MEDIA_INFO_AUDIO_RENDERING_START, "
                                    + "player.getAudioRawLatencySeconds(): "
                                    + mp.audioRawLatencySeconds + "s\n"
                        )
                }            }
            800 -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_BAD_INTERLEAVING:\n"
            )
            700 -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_VIDEO_TRACK_LAGGING\n"
            )
            801 -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_NOT_SEEK_ABLE\n"
            )
            703 -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_NETWORK_BANDWIDTH: $extra\n"
            )
            802 -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_METADATA_UPDATE\n"
            )
            10101 -> Log.d(LOG_TAG, "MEDIA_INFO_PLAY_TO_END:")
            901 -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_UNSUPPORTED_SUBTITLE\n"
            )
            902 -> Log.d(
                LOG_TAG,
                "MEDIA_INFO_SUBTITLE_TIMED_OUT\n"
            )
            10103 -> {
                // extra is used directly as an index into PlaybackState.STATE_STRING.
                val stateStr = String.format(
                    Locale.US,
                    "MEDIA_INFO_PLAYBACK_STATE_CHANGED, new state: $extra, stateStr:"
                            + PlaybackState.STATE_STRING[extra] + "\n"
                )
                Log.d(LOG_TAG, stateStr)
            }
            10105 -> {
                Log.d(
                    LOG_TAG, "PlayerPostEvent.MEDIA_INFO_PRELOAD_FINISH, "
                            + "cost: " + extra + " ms\n"
                )
            }
        }
        // Every code reaches onInfo, but only 3, 701 and 702 produce JavaScript events there.
        onInfo(what, extra)
        true
    }
    private val seekCompleteListener = IMediaPlayer.OnSeekCompleteListener {
        Log.d(LOG_TAG, "mSeekCompleteListener\n")
        onSeekComplete()
    }
    /**
     * Also called directly from openSource with what 1 and extra 0 when opening fails; in that
     * case mp may be null.
     */
    private val errorListener = IMediaPlayer.OnErrorListener{ mp, what, extra ->
        Log.d(LOG_TAG, "OnErrorListener: what: $what, extra: $extra\n")
        playbackState = PLAYBACK_STATE_ERROR
        targetState = PLAYBACK_STATE_ERROR
        onError(what, extra)
        true
    }
    private val bufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener{mp,percent ->
        Log.i(LOG_TAG, "onBufferingUpdate, percent: $percent\n")
        // bufferPercent is only stored here; the emitted playableDuration comes from onBuffering.
        bufferPercent = percent
        onBuffering(percent)
    }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return super.onTouchEvent(event)
  }

  /**
   * After the normal request, posts an explicit measure at EXACTLY the view's current width and
   * height, followed by a layout at its current bounds. The child render view is therefore laid
   * out even when no parent layout pass follows.
   */
  override fun requestLayout() {
    super.requestLayout()
    post(object : Runnable {
      override fun run() {
        Log.d(LOG_TAG, "requestLayout: post: width: ${this@KwaiPlayerView.width}, height: ${this@KwaiPlayerView.height}\n")
        measure(
          MeasureSpec.makeMeasureSpec(this@KwaiPlayerView.width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(this@KwaiPlayerView.height, MeasureSpec.EXACTLY)
        )
        layout(this@KwaiPlayerView.left, this@KwaiPlayerView.top, this@KwaiPlayerView.right, this@KwaiPlayerView.bottom)
      }
    })
  }

  /**
   * Detaches any previous render view by clearing the player's display and removing the surface
   * callback before removing the view. It then installs the new view centered with WRAP_CONTENT,
   * with the stored aspect ratio, the known video size and the stored rotation. The callback is
   * added after the view joins the hierarchy.
   */
  private fun setRenderView(textureRenderView: TextureRenderView) {
    Log.d(LOG_TAG, "setRenderView: width: $width, height: $height\n")
    if (renderView != null && renderView?.view != null) {
      if (player != null) {
        player?.setDisplay(null);
      }
      val renderUIView: View? = renderView!!.view
      renderView?.removeCallback(renderCallback)
      renderView = null
      removeView(renderUIView)
    }

    renderView = textureRenderView


    renderView?.setAspectRatio(aspectRatio)
    // The size is skipped while it is still 0x0, which is the case before the first prepare.
    if (videoWidth > 0 && videoHeight > 0) {
      renderView?.setVideoSize(videoWidth, videoHeight)
    }

    val renderUIView: View? = renderView!!.view
    val layoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    renderUIView!!.layoutParams = layoutParams
    // An index of -1 adds the view after the existing children.
    this.addView(renderUIView, -1)
    renderView?.addCallback(renderCallback)
    renderView?.setVideoRotation(videoRotation)
    // Tapping tears playback down only while tapForDismiss is true and the video has not
    // completed.
    renderUIView.setOnClickListener(object : OnClickListener {
      override fun onClick(view: View) {
        if (tapForDismiss == true && completed == false) {
          releasePlayer()
          this@KwaiPlayerView.removeView(renderView as TextureRenderView)
        }
      }
    })
  }

  /**
   * Start is allowed once a player exists and the state is not error (-1), idle (0) or preparing.
   * Prepared, started, paused and completed all pass.
   */
  private fun canStart(): Boolean {
    return player != null && playbackState != -1 && playbackState != 0 && playbackState != PLAYBACK_STATE_PREPARING
  }

  /**
   * Does nothing when there is no player. Otherwise it stops progress events, marks the view
   * paused and completed so progressRunnable stays stopped, resets both states and releases the
   * player asynchronously. The QoS result of the release is discarded.
   */
  private fun releasePlayer() {
    if (player != null) {
      playbackState = PLAYBACK_STATE_IDLE
      handler.removeCallbacks(progressRunnable)
      renderView?.removeCallback(renderCallback)
      paused = true
      completed = true
      playbackState = PLAYBACK_STATE_IDLE
      targetState = PLAYBACK_STATE_IDLE
      player?.releaseAsync(EmptyReleaseListener)
      // A null player makes the next onSurfaceCreated call openSource instead of rebinding.
      player = null
    }
  }

  private fun resumeIfReady() {
    if (targetState == PLAYBACK_STATE_STARTED && canStart()) {
      player?.start()
    }
  }

  @Throws(IOException::class)
  private fun createPlayer(): IKwaiMediaPlayer {
    // The stored uri and the alpha flag (1 for isAlpha, 0 otherwise) are the only inputs that vary
    // between calls.
    val ps = PlayerVodBuildData()
            .setBizType("KRNPlayerShortVideoNormalUrl")
            .setStartPlayType(2)
            .setNormalUrl(uri, 1)
            .setVideoAlphaType(
                    if (isAlpha) 1 else 0
            )
    return KpMidVodHlsBuilder(ps).createPlayer()
  }

  /**
   * Requires a non-empty uri and a live surface, and replaces any existing player. Listeners are
   * attached and the surface is bound before prepareAsync, so no preparation callback can arrive
   * before its listener is set.
   */
  private fun openSource() {
    if (this.uri == "" || renderSurface == null) {
      return
    }

    releasePlayer()
    try {
      appContext = context.applicationContext

        player = createPlayer()

        // Listeners
        player!!.setOnPreparedListener(preparedListener)
        player!!.setOnVideoSizeChangedListener(videoSizeChangedListener)
        player!!.setOnCompletionListener(completionListener)
        player!!.setOnErrorListener(errorListener)
        player!!.setOnInfoListener(infoListener)
        player!!.setOnSeekCompleteListener(seekCompleteListener)
        player!!.setOnBufferingUpdateListener(bufferingUpdateListener)
        // Reset so a new source does not inherit the previous buffering percentage.
        bufferPercent = 0
        renderSurface!!.bindPlayer(player)
        player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player!!.setScreenOnWhilePlaying(true)
        player!!.prepareAsync()


        // When the cache reports a finished download, its CDN statistics JSON is forwarded to
        // JavaScript; session progress is ignored.
        player!!.aspectAwesomeCache
                .setAwesomeCacheCallback(object : AwesomeCacheCallback {
                  override fun onDownloadFinish(info: AcCallBackInfo) {
                    val event: WritableMap = Arguments.createMap()
                    event.putString("cdnStatJson", info.cdnStatJson)
                    event.putString("target", id.toString())
                    eventEmitter.receiveEvent(
                            id,
                            Events.EVENT_VIDEO_CDN_STAT_JSON.toString(),
                            event
                    )
                  }

                  override fun onSessionProgress(info: AcCallBackInfo) {
                  }
                })
        // canStart refuses to start in this state until preparedListener moves it to PREPARED.
        playbackState = PLAYBACK_STATE_PREPARING
      } catch (ignore: IOException) {
      Log.w(LOG_TAG, "Unable to open content: $uri\n", ignore)
      playbackState = PLAYBACK_STATE_ERROR
      targetState = PLAYBACK_STATE_ERROR
      errorListener.onError(player, 1, 0)
      } catch (ignore: IllegalArgumentException) {
          Log.w(LOG_TAG, "Unable to open content: $uri\n", ignore)
          playbackState = PLAYBACK_STATE_ERROR
      targetState = PLAYBACK_STATE_ERROR
      errorListener.onError(player, 1, 0)
      }
  }

  /**
   * Emits the load event with values in seconds and a natural size whose orientation is landscape
   * only when width exceeds height. A 1920x1080 video is landscape, and 1080x1080 counts as
   * portrait. Props stored before preparation are applied last.
   */
  private fun onPrepare(durationMs: Long, videoWidth: Int, videoHeight: Int) {
    Log.d(LOG_TAG, "onPrepare: duration: $durationMs, videoWidth: $videoWidth, videoHeight: $videoHeight\n")
    isPrepared = true
    duration = durationMs
    val naturalSize = Arguments.createMap()
    naturalSize.putInt("width", videoWidth)
    naturalSize.putInt("height", videoHeight)
    naturalSize.putString(
      "orientation",
      if ((videoWidth > videoHeight)) "landscape" else "portrait"
    )

    val event: WritableMap = Arguments.createMap()
    event.putDouble("duration", duration / 1000.0)
    player?.let {
      event.putDouble("currentTime", it.currentPosition / 1000.0)
    }
    event.putMap("naturalSize", naturalSize)
    event.putString("target", id.toString())
    eventEmitter.receiveEvent(id, Events.EVENT_LOAD.toString(), event)
    applyProps()
  }

  /**
   * Maps info codes to events. Code 3 gives readyForDisplay with the player's statistics JSON
   * (empty when absent) and a relayout. Code 701 gives stalled, and 702 gives resume. Other codes
   * emit nothing.
   */
  private fun onInfo(what: Int, extra: Int) {
    Log.d(LOG_TAG, "onInfo: what: $what, extra: $extra\n")
    val event: WritableMap = Arguments.createMap()
    event.putString("target", id.toString())
    when (what) {
      // video rendering start
      3 -> {
        val qos: String? = player?.vodStatJson
        event.putString("qos", qos ?: "");
        eventEmitter.receiveEvent(id, Events.EVENT_READY_FOR_DISPLAY.toString(), event)
        requestLayout()
      }
      // buffering start
      701 -> {
        eventEmitter.receiveEvent(id, Events.EVENT_STALLED.toString(), event)
      }
      // buffering end
      702 -> {
        eventEmitter.receiveEvent(id, Events.EVENT_RESUME.toString(), event)
      }
    }
  }

  /**
   * Converts the buffered percentage into milliseconds of media. For a 60000 ms duration and 25
   * percent, the result is 15000 ms, reported as 15.0 s. Before onPrepare sets duration, the
   * result is 0.
   */
  private fun onBuffering(percent: Int) {
    Log.d(LOG_TAG, "onBuffering: bufferedPosition: $percent\n")
    bufferedPosition = (duration * percent / 100.0).roundToInt()
  }

  /**
   * seekTime is the target stored by seekTo. It is reset to 0 afterwards, so a later seek event
   * started elsewhere reports 0.
   */
  private fun onSeekComplete() {
    Log.d(LOG_TAG, "onSeekComplete\n")
    val event: WritableMap = Arguments.createMap()
    event.putString("target", id.toString())
    event.putDouble("currentTime", (player?.currentPosition ?: 0L) / 1000.0)
    event.putDouble("seekTime", seekPosition / 1000.0)
    val qos: String? = player?.vodStatJson
    event.putString("qos", qos ?: "");
    eventEmitter.receiveEvent(id, Events.EVENT_SEEK.toString(), event)
    seekPosition = 0L
  }

  /**
   * Marks completion, which stops progressRunnable, and emits the end event. The screen-on flag is
   * dropped only when repeat is false; a null repeat leaves it unchanged.
   */
  private fun onComplete() {
    Log.d(LOG_TAG, "onComplete\n")
    completed = true
    val event: WritableMap = Arguments.createMap()
    event.putString("target", id.toString())
    val qos: String? = player?.vodStatJson
    event.putString("qos", qos ?: "");
    eventEmitter.receiveEvent(id, Events.EVENT_END.toString(), event)
    if (repeat == false) {
      setKeepScreenOn(false)
    }
  }

  /**
   * The error codes are nested under an error map inside the event.
   */
  private fun onError(what: Int, extra: Int) {
    Log.d(LOG_TAG, "onError: what: $what, extra: $extra\n")
    val error: WritableMap = Arguments.createMap()
    error.putInt("what", what)
    error.putInt("extra", extra)
    val event: WritableMap = Arguments.createMap()
    event.putString("target", id.toString())
    event.putMap("error", error)

    eventEmitter.receiveEvent(id, Events.EVENT_ERROR.toString(), event)
  }

  /**
   * Tears the view down: the player is released, the render view is removed and fullscreen is
   * exited. Fullscreen is exited before themedReactContext is cleared, because setFullscreen
   * dereferences it.
   */
  fun dispose() {
    isPrepared = false
    releasePlayer()
    removeView(renderView as TextureRenderView)
    if (fullscreen == true) {
      setFullscreen(false)
    }
    if (themedReactContext != null) {
      themedReactContext!!.removeLifecycleEventListener(this)
      themedReactContext = null
    }
  }

  /**
   * Replays every stored prop onto the player. It is called from onPrepare right after isPrepared
   * becomes true, so the setters no longer return early.
   */
  private fun applyProps() {
    setResizeModeModifier(resizeMode)
    setRepeatModifier(repeat)
    setPausedModifier(paused)
    setMutedModifier(muted)
    setVolumeModifier(volume)
    setPreventsDisplaySleepDuringVideoPlaybackModifier(preventsDisplaySleep)
    setProgressUpdateInterval(progressUpdateInterval)
  }

  /**
   * Stores the source and resets the prepared state, duration and buffered position, so prop
   * setters only store values until the next prepare. It installs a new TextureRenderView and
   * emits loadStart. The player itself is created later, when the new view's surface is created.
   */
  fun setSource(
    uriString: String,
    isLocalMode: Boolean,
    type: String,
    isNetwork: Boolean,
    isCacheEnabled: Boolean,
    isAlpha: Boolean
  ) {
    // cleanup last state pre next prepare
    this.uri = uriString
    this.isLocal = isLocalMode
    this.type = type
    this.isNetwork = isNetwork
    this.isCacheEnabled = isCacheEnabled
    this.isAlpha = isAlpha
    isPrepared = false // disable application of property until prepared
    duration = 0
    bufferedPosition = 0

    val textureView = TextureRenderView(context)
    // setOpaque exists from API 14, so the call is guarded by the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      textureView.setOpaque(!isAlpha)
      Log.d(LOG_TAG, "set render view is opaque: " + textureView.isOpaque + "\n")
    }

    setRenderView(textureView)
    val source = Arguments.createMap()
    source.putString("uri", uriString)
    source.putString("type", type)
    source.putBoolean("isNetwork", isNetwork)

    val event: WritableMap = Arguments.createMap()
    event.putString("target", id.toString())
    event.putMap("source", source)
    eventEmitter.receiveEvent(id, Events.EVENT_LOAD_START.toString(), event)
    completed = false
  }

  /**
   * Maps resize names to aspect ratio codes: contain and "" fit, stretch matches the parent, cover
   * fills, and the two ratio modes fit 4:3 or 16:9. An unknown name leaves the ratio unchanged.
   * Before preparation the name is only stored.
   */
  fun setResizeModeModifier(resizeMode: String) {
    Log.d(LOG_TAG, "setResizeModeModifier: $resizeMode\n")
    this.resizeMode = resizeMode
    if (isPrepared) {
      when (resizeMode) {
        RESIZE_MODE_CONTAIN_VALUE -> renderView?.setAspectRatio(AR_ASPECT_FIT_PARENT)
        RESIZE_MODE_STRETCH_VALUE -> renderView?.setAspectRatio(AR_MATCH_PARENT)
        RESIZE_MODE_FOUR_TO_THREE_VALUE -> renderView?.setAspectRatio(AR_FOUR_THREE_FIT_PARENT)
        RESIZE_MODE_SIXTEEN_TO_NINE_VALUE -> renderView?.setAspectRatio(AR_16_9_FIT_PARENT)
        RESIZE_MODE_COVER_VALUE -> renderView?.setAspectRatio(AR_ASPECT_FILL_PARENT)
        RESIZE_MODE_NONE_VALUE -> renderView?.setAspectRatio(AR_ASPECT_FIT_PARENT)
      }
      // For alpha video the player's scaling mode is also set to 0.
      if (isAlpha) {
        player?.setVideoScalingMode(0);
      }
      this.invalidate()
    }
  }

  /**
   * A null repeat turns looping off on the player.
   */
  fun setRepeatModifier(repeat: Boolean?) {
    Log.d(LOG_TAG, "setRepeatModifier: $repeat\n")
    this.repeat = repeat;
    if (isPrepared) {
      player?.setLooping(repeat ?: false)
    }
  }

  /**
   * A null value counts as not paused. Before preparation the value is only stored. Pausing sets
   * the PAUSED state and pauses the player, while resuming starts the player and posts
   * progressRunnable again. targetState follows the flag so resumeIfReady obeys it, and the screen
   * stays on only while playing with preventsDisplaySleep true.
   */
  fun setPausedModifier(paused: Boolean?) {
    Log.d(LOG_TAG, "setPausedModifier: $paused\n")
    this.paused = paused == true

    // never started
    if (!this.isPrepared) {
      return
    }
    if (this.paused == true) {
      playbackState = PLAYBACK_STATE_PAUSED
      player?.pause()
    } else {
      player?.start()
      handler.post(progressRunnable);
    }
    targetState = if (this.paused == true) PLAYBACK_STATE_PAUSED else PLAYBACK_STATE_STARTED


    setKeepScreenOn(!this.paused!! && preventsDisplaySleep == true)
  }

  /**
   * Before preparation the value is only stored. After it, a null value turns
   * screen-on-while-playing off, and the view's own keep-screen-on flag follows the stored value.
   */
  fun setPreventsDisplaySleepDuringVideoPlaybackModifier(preventsDisplaySleepDuringVideoPlayback: Boolean?) {
    Log.d(LOG_TAG, "setPreventsDisplaySleepDuringVideoPlaybackModifier: $preventsDisplaySleepDuringVideoPlayback\n")
    preventsDisplaySleep = preventsDisplaySleepDuringVideoPlayback
    // never started
    if (!isPrepared) {
      return
    }
    player?.setScreenOnWhilePlaying(preventsDisplaySleepDuringVideoPlayback ?: false)
    setKeepScreenOn(preventsDisplaySleep == true)
  }

  /**
   * Stored until preparation; a null value unmutes the player.
   */
  fun setMutedModifier(muted: Boolean?) {
    Log.d(LOG_TAG, "setMutedModifier: $muted\n")
    this.muted = muted;

    // never started
    if (!isPrepared) {
      return
    }

    player?.setPlayerMute(muted ?: false)
  }

  /**
   * Applied right away whenever a player exists. Both channels get the same volume, capped at 1:
   * 1.5 becomes 1.0 and 0.3 stays 0.3. There is no lower bound.
   */
  fun setVolumeModifier(volume: Float) {
    Log.d(LOG_TAG, "setVolumeModifier: $volume\n")
    this.volume = volume;
    player?.setVolume(
      min(volume, 1f),
      min(this.volume, 1f)
    )
  }

  /**
   * The pan value is only stored; the call re-applies the current mute state.
   */
  fun setStereoPan(stereoPan: Float) {
    Log.d(LOG_TAG, "setStereoPan: $stereoPan\n")
    this.stereoPan = stereoPan
    setMutedModifier(this.muted ?: false)
  }

  /**
   * progressRunnable picks up the new interval the next time it reposts.
   */
  fun setProgressUpdateInterval(progressUpdateInterval: Float) {
    Log.d(LOG_TAG, "setProgressUpdateInterval: $progressUpdateInterval\n")
    this.progressUpdateInterval = progressUpdateInterval
  }

  /**
   * Repeated values return early so no duplicate events are sent. fullscreen is updated before the
   * activity lookup, so with no current activity the value is stored but nothing is emitted. The
   * will and did events wrap the system UI change, and from KitKat the hide flags add immersive
   * sticky mode.
   */
  fun setFullscreen(isFullscreen: Boolean) {
    Log.d(LOG_TAG, "setFullscreen: $isFullscreen\n")
    if (fullscreen == isFullscreen) {
      return  // Avoid generating events when nothing is changing
    }
    fullscreen = isFullscreen
    val activity = themedReactContext!!.currentActivity ?: return
    val window = activity.window
    val decorView = window.decorView
    val uiOptions =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    if (fullscreen == true) {
      eventEmitter.receiveEvent(id, Events.EVENT_FULLSCREEN_WILL_PRESENT.toString(), null)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        decorView.systemUiVisibility = uiOptions
      }
      eventEmitter.receiveEvent(id, Events.EVENT_FULLSCREEN_DID_PRESENT.toString(), null)
    } else {
      eventEmitter.receiveEvent(id, Events.EVENT_FULLSCREEN_WILL_DISMISS.toString(), null)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
      }
      eventEmitter.receiveEvent(id, Events.EVENT_FULLSCREEN_DID_DISMISS.toString(), null)
    }
  }

  fun setPlayInBackground(playInBackground: Boolean) {
    Log.d(LOG_TAG, "setPlayInBackground: $playInBackground\n")
    this.playInBackground = playInBackground
  }

  fun setTapForDismiss(dismiss: Boolean) {
    Log.d(LOG_TAG, "setTapForDismiss: $dismiss\n")
    tapForDismiss = dismiss
  }


  /**
   * Ignored before preparation. Seeking inside the media after completion clears completed: with a
   * duration of 10000 ms and a seek to 4000 ms, progressRunnable can emit again the next time it
   * is posted.
   */
  fun seekTo(msec: Long) {
    // never started
    if (!isPrepared) {
      return
    }
    seekPosition = msec
    player?.seekTo(msec)
    if (completed == true && duration != 0L && msec < duration) {
      completed = false
    }
  }

  /**
   * Unpreparing makes prop setters store values only until the source is reopened.
   */
  override fun onDetachedFromWindow() {
    isPrepared = false
    super.onDetachedFromWindow()
    setKeepScreenOn(false)
  }

  /**
   * Re-runs setSource with the stored values, which installs a new render view and emits loadStart
   * again. The player is then rebuilt when the new surface is created.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    setSource(uri, isLocal, type, isNetwork, isCacheEnabled, isAlpha)
    setKeepScreenOn(preventsDisplaySleep ?: false)
  }

  /**
   * Pauses only when the view is prepared, not paused by prop and playInBackground is false; a
   * null playInBackground does not pause.
   */
  override fun onHostPause() {
    if (isPrepared && paused == false && playInBackground == false) {
      pausedByHost = true
      player?.pause()
    }
  }

  /**
   * pausedByHost is always cleared. The restart is posted so that start and a new progress chain
   * run after this callback returns.
   */
  override fun onHostResume() {
    pausedByHost = false
    if (isPrepared && playInBackground == false && paused == false) {
      Handler().post { setPausedModifier(false) }
    }
  }

  override fun onHostDestroy() {
  }

  private object EmptyReleaseListener : PlayerReleaseListener {
    override fun onRelease(kwaiPlayerResultQos: KwaiPlayerResultQos) {
    }
  }

  /**
   * Native libraries requested by the player are loaded through ReLinker with the React context.
   */
  private class RelinkerSoLoader(private val context: ThemedReactContext) : KsSoLoader {
    override fun loadLibrary(libName: String) {
      ReLinker.loadLibrary(context, libName)
    }
  }

  /**
   * The guard flag belongs to each view, so every new view runs this setup once. The loader is
   * registered with KsMediaPlayerInitConfig before that config's init.
   */
  private fun initSoLoader(reactContext: ThemedReactContext) {
    if (soLoaderInitialized) {
      return
    }

    val ctx: Context = reactContext
    KpMid.init(ctx)
    KsMediaPlayerInitConfig.setSoLoader(RelinkerSoLoader(reactContext))
    KsMediaPlayerInitConfig.init(ctx)
    soLoaderInitialized = true
  }

  companion object {
    private const val LOG_TAG = "KwaiPlayerView"

    /**
     * canStart compares against the literals -1 and 0, which must stay equal to ERROR and IDLE.
     */
    private const val PLAYBACK_STATE_ERROR = -1
    private const val PLAYBACK_STATE_IDLE = 0
    private const val PLAYBACK_STATE_PREPARING = 1
    private const val PLAYBACK_STATE_PREPARED = 2
    private const val PLAYBACK_STATE_STARTED = 3
    private const val PLAYBACK_STATE_PAUSED = 4
    private const val PLAYBACK_STATE_COMPLETED = 5

    private const val RESIZE_MODE_CONTAIN_VALUE = "contain"
    private const val RESIZE_MODE_STRETCH_VALUE = "stretch"
    private const val RESIZE_MODE_FOUR_TO_THREE_VALUE = "fourToThree"
    private const val RESIZE_MODE_SIXTEEN_TO_NINE_VALUE = "sixteenToNine"
    private const val RESIZE_MODE_COVER_VALUE = "cover"
    /**
     * An empty resize mode is treated like contain in setResizeModeModifier.
     */
    private const val RESIZE_MODE_NONE_VALUE = ""

    /**
     * Codes passed to RenderView.setAspectRatio by setResizeModeModifier.
     */
    private const val AR_ASPECT_FIT_PARENT = 0
    private const val AR_ASPECT_FILL_PARENT = 1
    private const val AR_MATCH_PARENT = 3
    private const val AR_16_9_FIT_PARENT = 4
    private const val AR_FOUR_THREE_FIT_PARENT = 5
  }

  /**
   * Runs after all property initializers above. It sets up native loading before any player can be
   * built, assigns the lateinit eventEmitter used by every event method and registers the
   * lifecycle listener that dispose removes.
   */
  init {
    initSoLoader(themedReactContext);

    this.themedReactContext = themedReactContext
    eventEmitter = themedReactContext.getJSModule(
      RCTEventEmitter::class.java
    )
    themedReactContext.addLifecycleEventListener(this)
  }
}
