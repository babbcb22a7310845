/*
 * Drives a live video preview on a texture view through the editor SDK's preview player. The
 * companion's static initializer sets up the SDK's JNI layer, benchmark config and decoder config
 * when the class is first initialized, before any instance exists. load() builds an SDK project
 * from a Project's tracks and installs one event adapter that fans each player event out to the
 * listeners added with addListener. It also sets the session and extra info. The paused and
 * stopped flags together gate playback, so start and resume only play when the other flag allows
 * it. release cancels any export, detaches the view and player, and clears the SDK logger and edit
 * session.
 */
package com.kwai.editor_module.config

import android.content.Context
import android.text.TextUtils
import com.kwai.common.lang.StringUtils
import com.kwai.editor_module.player.PreviewVideoPlayer
import com.kwai.editor_module.player.VideoPlayer
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.TextStyle
import com.kwai.ksvideorendersdk.EditorSDKSoLoader
import com.kwai.module.component.log.LogFacade
import com.kwai.module.component.log.LoggerRegistry
import com.kwai.video.clipkit.ClipExportHandler
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.ClipPreviewPlayer
import com.kwai.video.clipkit.ClipPreviewTextureView
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager
import com.kwai.video.clipkit.hardware.HardwareConfigManager
import com.kwai.video.clipkit.log.ClipEditExtraInfo
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.PreviewPlayer
import com.kwai.video.editorsdk2.logger.EditorSdkDebugLogger
import com.kwai.video.editorsdk2.logger.EditorSdkLogger
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.io.File

class PreviewEditor(context: Context, val mPreviewView: ClipPreviewTextureView) {
    /**
     * Null until load; createProject sets it, and configCover and applyBlurPadding later change
     * its assets in place and then ask the player to refresh.
     */
    var project: EditorSdk2.VideoEditorProject? = null
        private set
    /**
     * Starts as a fresh id from ClipKitUtils and is replaced by the project's name in load when
     * that name is non-empty.
     */
    lateinit var sessionId: String
        private set
    val player: PreviewVideoPlayer
    /**
     * Follows the host lifecycle through pause/resume, independently of stopped; playback needs
     * both to be false.
     */
    private var paused: Boolean = false
    // A preview stays still until start, as its editor's play state says.
    private var stopped: Boolean = true
    private var exportTask: ExportTask? = null
    private var exportHandler: ClipExportHandler? = null
    private val listeners: MutableList<PreviewEventAdapter> = ArrayList()
    /**
     * True until the first rendered frame; after that frame the watermark and cover are not
     * applied again.
     */
    private var coverPending = true
    /**
     * Registered with the player in registerPreviewListener; removed and nulled in detachPreview.
     */
    private var errorFallbackListener: ClipPreviewPlayer.OnErrorFallbackListener? = ErrorFallbackListener

    init {
        // The player is bound to the given view, and each instance gets its own session id.
        player = VideoPlayer.create(context, mPreviewView)
        sessionId = ClipKitUtils.createSessionId()
    }

    fun isStopped(): Boolean {
        return stopped
    }

    val duration: Double
        get() = EditorSdk2Utils.getComputedDuration(project)

    companion object {
        // JNI setup runs before the decoder config is handed to the SDK.
        init {
            initEditorSdk(EditorConfig.context)
            applyDecoderConfig(EditorConfig.context)
        }

        // With a null context the benchmark manager is not initialized, but stop() is still called
        // on it.
        private fun initEditorSdk(context: Context?) {
            EditorSdk2Utils.initJni(context, SoLoaderHandler, null)
            if (context != null) {
                BenchmarkConfigManager.getInstance().init(context)
            }
            BenchmarkConfigManager.getInstance().stop()
        }

        private fun applyDecoderConfig(context: Context?) {
            val config = HardwareConfigManager.getInstance().androidDecodeConfig
            config?.let {
                EditorSdk2Utils.setAndroidDecoderConfig(it)
            }
        }

        // Forwards each library request from the SDK to EditorConfig.loader; when that loader is
        // null, the request does nothing.
        object SoLoaderHandler : EditorSDKSoLoader.Handler {
            override fun loadLibrary(libName: String) {
                EditorConfig.loader?.load(libName)
            }
        }
    }

    /**
     * sessionId must be replaced before applyExtraInfo, because that step passes it to the player.
     */
    fun load(data: Project) {
        if (!StringUtils.isEmpty(data.name)) {
            sessionId = data.name
        }
        initDebugLogger()
        createProject(data)
        registerPreviewListener(data)
        applyExtraInfo(data)
        afterLoad()
    }

    private fun initDebugLogger() {
        EditorSdkLogger.setDebugLogger(DebugLogger())
    }

    private fun createProject(data: Project) {
        // One asset path per track, taken from the track's label and kept in track order.
        val assetPaths = Array(data.tracks.size, { index -> data.tracks.get(index).label })
        val newProject = EditorSdk2Utils.createProjectWithFileArray(assetPaths)
        // Assumes the SDK project has one track asset per track, at the same indices as
        // data.tracks.
        for (index in newProject.trackAssets.indices) {
            val track = data.tracks.get(index)
            // Blend mode 1 clips from 0 for the track's duration and ignores startTime. Other
            // tracks clip from startTime only when duration is positive; otherwise they keep the
            // SDK default. For example, startTime 2.0 and duration 3.0 give (0.0, 3.0) with blend
            // mode 1 and (2.0, 3.0) with any other mode.
            if (track.blendMode == 1) {
                newProject.trackAssets[index].clippedRange = EditorSdk2Utils.createTimeRange(0.0, track.duration)
            } else if (track.duration > 0) {
                newProject.trackAssets[index].clippedRange = EditorSdk2Utils.createTimeRange(track.startTime, track.duration)
            }
            newProject.trackAssets[index].assetId = track.timestamp
        }
        project = newProject
        player.setProject(newProject)
    }

    /**
     * Replaces any existing padding options on every track asset with ones that fill the padding
     * from a blurred copy of the asset's current frame.
     */
    fun applyBlurPadding() {
        project?.trackAssets?.let {
            for (asset in it) {
                asset.paddingAreaOptions = EditorSdk2.PaddingAreaOptions()
                asset.paddingAreaOptions.useCurrentFrame = true
                val options = EditorSdk2.BlurOptions()
                options.type = 1
                options.gaussianBlurRadius = 0.025
                options.blackAlpha = 0.5
                asset.paddingAreaOptions.currentFrameBlurOptions = options
            }
        }
        player.requestProjectUpdate(project)
    }

    /**
     * Unlike scrubTo, which seeks directly, this asks the player to apply pending project changes
     * and then seek.
     */
    fun seekTo(time: Double) {
        player.updateProjectAndSeek(time)
    }

    private fun applyExtraInfo(data: Project) {
        val info = ClipEditExtraInfo()
        // The page falls back to a fixed name when there is no author; the "from" entry stores the
        // author even when it is null.
        info.page = if (data.author == null) "VideoEditPage" else data.author
        info.appMap = HashMap()
        info.appMap.put("from", data.author)
        extraInfo = info
        player.setSessionId(sessionId, info)
        player.enableUpdateQos(true)
    }

    private fun applyWaterMark(config: TextStyle) {

    }

    private fun afterLoad() {
    }

    /**
     * Each callback runs the adapter's own handling and then forwards the event to every listener,
     * in the order they were added. The list is read at each event, so listeners added later still
     * receive the events that follow.
     */
    private fun registerPreviewListener(data: Project) {
        player.setEventListener(object : PreviewEventAdapter() {
            override fun onFrameRender(previewPlayer: PreviewPlayer, time: Double, longs: LongArray) {
                super.onFrameRender(previewPlayer, time, longs)
                // Watermark and cover are applied once, on the first rendered frame.
                if (coverPending) {
                    try {
                        applyWaterMark(data.config)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    configCover(data.notes)
                }
                // Cleared even when the cover fails, since configCover catches its own errors; the
                // cover is therefore tried only on the first frame.
                coverPending = false
                for (listener in listeners) {
                    listener.onFrameRender(previewPlayer, time, longs)
                }
            }

            override fun onLoadedData(previewPlayer: PreviewPlayer) {
                super.onLoadedData(previewPlayer)
                for (listener in listeners) {
                    listener.onLoadedData(previewPlayer)
                }
            }

            override fun onPlay(previewPlayer: PreviewPlayer) {
                super.onPlay(previewPlayer)
                for (listener in listeners) {
                    listener.onPlay(previewPlayer)
                }
            }

            override fun onPause(previewPlayer: PreviewPlayer) {
                super.onPause(previewPlayer)
                for (listener in listeners) {
                    listener.onPause(previewPlayer)
                }
            }

            override fun onWaiting(previewPlayer: PreviewPlayer) {
                super.onWaiting(previewPlayer)
                for (listener in listeners) {
                    listener.onWaiting(previewPlayer)
                }
            }

            override fun onPlaying(previewPlayer: PreviewPlayer) {
                super.onPlaying(previewPlayer)
                for (listener in listeners) {
                    listener.onPlaying(previewPlayer)
                }
            }

            override fun onSeeking(previewPlayer: PreviewPlayer) {
                super.onSeeking(previewPlayer)
                for (listener in listeners) {
                    listener.onSeeking(previewPlayer)
                }
            }

            override fun onSeeked(previewPlayer: PreviewPlayer) {
                super.onSeeked(previewPlayer)
                for (listener in listeners) {
                    listener.onSeeked(previewPlayer)
                }
            }

            override fun onError(previewPlayer: PreviewPlayer) {
                super.onError(previewPlayer)
                for (listener in listeners) {
                    listener.onError(previewPlayer)
                }

            }

            override fun onTimeUpdate(previewPlayer: PreviewPlayer, time: Double) {
                super.onTimeUpdate(previewPlayer, time)
                for (listener in listeners) {
                    listener.onTimeUpdate(previewPlayer, time)
                }
            }

            override fun onEnd(previewPlayer: PreviewPlayer) {
                super.onEnd(previewPlayer)
                for (listener in listeners) {
                    listener.onEnd(previewPlayer)
                }
            }

            override fun onSlideShowReady(previewPlayer: PreviewPlayer) {
                super.onSlideShowReady(previewPlayer)
                for (listener in listeners) {
                    listener.onSlideShowReady(previewPlayer)
                }
            }
        })
        // Pausing right after registration keeps the preview still until start() is called.
        player.pause()
        player.addErrorFallbackListener(errorFallbackListener)
    }

    fun addListener(previewEventListenerAdapter: PreviewEventAdapter) {
        listeners.add(previewEventListenerAdapter)
    }

    /**
     * Appends the cover file as a new sub asset that spans the whole project, centered at position
     * 50/50 with scale 100. Existing sub assets are copied into an array one slot larger; for
     * example, 2 existing ones give an array of 3 with the cover at index 2. An empty or missing
     * path does nothing, and errors are logged rather than thrown.
     */
    private fun configCover(path: String) {
        try {
            if (!TextUtils.isEmpty(path)) {
                val file = File(path)
                if (file.exists()) {
                    val asset = EditorSdk2Utils.openSubAsset(path)
                    asset.displayRange = EditorSdk2Utils.createTimeRange(0.0, EditorSdk2Utils.getComputedDuration(project))
                    asset.assetTransform = EditorSdk2.AssetTransform()
                    asset.assetTransform.positionX = 50.0
                    asset.assetTransform.positionY = 50.0
                    asset.assetTransform.scaleX = 100.0
                    asset.assetTransform.scaleY = 100.0
                    val size = project?.subAssets?.size ?: 0
                    val subAssets = arrayOfNulls<EditorSdk2.SubAsset>(size + 1)
                    for (i in 0 until size) {
                        subAssets[i] = project!!.subAssets[i]
                    }
                    subAssets[size] = asset
                    project?.subAssets = subAssets
                    player.requestProjectUpdate(project)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.error("EditService", "config cover failed $e")
        }
    }

    /**
     * Does not touch stopped, so a later resume() restarts playback only if start() ran and
     * suspend() did not follow.
     */
    fun pause() {
        paused = true
        mPreviewView?.onPause()
        player.pause()
    }

    /**
     * Plays only when start() has been called and suspend() has not run since.
     */
    fun resume() {
        paused = false
        mPreviewView?.onResume()
        if (!stopped) {
            player.play()
        }
    }

    /**
     * When paused, this only clears stopped; the next resume() then starts playback. For example,
     * pause(), start(), resume() plays once, at resume.
     */
    fun start() {
        if (!paused) {
            player.play()
        }
        stopped = false
    }

    /**
     * Sets stopped so that resume() will not restart playback until start() is called again.
     */
    fun suspend() {
        player.pause()
        stopped = true
    }

    fun scrubTo(timeMS: Double) {
        player.seek(timeMS)
    }

    /**
     * Detaches the export listeners before dropping each reference, so neither the task nor the
     * handler keeps calling back into this editor.
     */
    private fun cancelExport() {
        if (exportTask != null) {
            exportTask?.cancel()
            exportTask?.release()
            exportTask?.setExportEventListener(null)
            exportTask?.setExternalFilterRequestListenerV2(null)
            exportTask?.release()
            exportTask = null
        }
        if (exportHandler != null) {
            exportHandler?.cancel()
            exportHandler?.setClipExportListener(null)
            exportHandler?.setExternalFilterRequestListenerV2(null)
            exportHandler = null
        }
    }

    /**
     * Must be the last call: the export, player and view are torn down first, then the SDK debug
     * logger and the current edit session are cleared.
     */
    fun release() {
        cancelExport()
        detachPreview()
        EditorSdkLogger.setDebugLogger(null)
        EditorSdk2Utils.releaseCurrentEditSession()
    }

    /**
     * The view is paused and unbound from the player before the player is released. Any exception
     * is swallowed, so release() still goes on to clear the SDK state.
     */
    private fun detachPreview() {
        try {
            mPreviewView.onPause()
            mPreviewView.setPreviewPlayer(null)
            player.removeErrorFallbackListener(errorFallbackListener)
            errorFallbackListener = null
            player.release()
        } catch (e: Exception) {
        }
    }

    private var extraInfo: ClipEditExtraInfo? = null

    /**
     * Sends each SDK log level to LogFacade under one tag; errors are also sent to LoggerRegistry.
     */
    class DebugLogger : EditorSdkDebugLogger {
        override fun v(tag: String?, message: String?, throwable: Throwable?) {
            LogFacade.verbose("video_preview_log", "s:$tag, s1:$message, $throwable")
        }

        override fun i(tag: String?, message: String?, throwable: Throwable?) {
            LogFacade.info("video_preview_log", "s:$tag, s1:$message, $throwable")
        }

        override fun d(tag: String?, message: String?, throwable: Throwable?) {
            LogFacade.debug("video_preview_log", "s:$tag, s1:$message, $throwable")
        }

        override fun w(tag: String?, message: String?, throwable: Throwable?) {
            LogFacade.warn("video_preview_log", "s:$tag, s1:$message, $throwable")
        }

        override fun e(tag: String?, message: String?, throwable: Throwable?) {
            LogFacade.error("video_preview_log", "s:$tag, s1:$message, $throwable")
            LoggerRegistry.error("video_preview_log", "s:$tag, s1:$message, $throwable")
        }
    }

    /**
     * Takes no action when the player reports an error fallback.
     */
    object ErrorFallbackListener : ClipPreviewPlayer.OnErrorFallbackListener {
        override fun onErrorFallback(player: PreviewPlayer?) {
        }
    }
}
