/*
 * Wraps preview playback: play, pause, duration and running state are passed through to
 * editService. One adapter registered at construction passes the player's events on to
 * PlayerListener objects in the order they were added. The frame-render event reaches listeners
 * only once, for the first rendered frame after construction. onDetach only empties the listener
 * list.
 */
package com.kwai.editor_module.player_control

import android.content.Context
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.config.PreviewEventAdapter
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Project
import com.kwai.video.editorsdk2.PreviewPlayer

/**
 * 播放控制特效
 */
class PlayerControl(context: Context, editService: PreviewEditor, editData: Project) :
    EditFeature(context, editService, editData) {
    companion object {
        val factory: FeatureFactory
            get() = FACTORY

        private val FACTORY = object : FeatureFactory {
            override fun create(
                context: Context,
                editService: PreviewEditor,
                editData: Project
            ): EditFeature {
                return PlayerControl(context, editService, editData)
            }

        }
    }

    override fun getFeatureName(): String {
        return "player_control"
    }

    /**
     * Listeners added through addListener; each player callback goes through this list in
     * insertion order.
     */
    private val listeners: MutableList<PlayerListener> = ArrayList()
    private var currentTime: Double = 0.0
    /**
     * Cleared by the first onFrameRender and never set again, so later frames call no listener.
     */
    private var awaitingFirstFrame = true

    init {
        // Registered once per instance in init, and this class keeps no reference to the adapter.
        editService.addListener(object : PreviewEventAdapter() {
            override fun onFrameRender(
                previewPlayer: PreviewPlayer?,
                currentTimeSeconds: Double,
                frameRenderStats: LongArray?
            ) {
                super.onFrameRender(previewPlayer, currentTimeSeconds, frameRenderStats)
                if (awaitingFirstFrame) {
                    awaitingFirstFrame = false
                    listeners.forEach {
                        it.onFrameRender()
                    }
                }
            }
            override fun onPlay(previewPlayer: PreviewPlayer?) {
                listeners.forEach {
                    it.onPlay()
                }
            }

            override fun onPause(previewPlayer: PreviewPlayer?) {
                listeners.forEach {
                    it.onPause()
                }
            }

            override fun onTimeUpdate(
                previewPlayer: PreviewPlayer?,
                currentTimeSeconds: Double
            ) {
                super.onTimeUpdate(previewPlayer, currentTimeSeconds)
                currentTime = currentTimeSeconds
                listeners.forEach {
                    // Each update passes the player's seconds as playTime and this class's
                    // getCurrentTime() as previewTime.
                    it.onTimeUpdate(currentTimeSeconds, getCurrentTime())
                }
            }

            override fun onError(previewPlayer: PreviewPlayer?) {
                listeners.forEach {
                    it.onError()
                }
            }

            override fun onEnd(previewPlayer: PreviewPlayer?) {
                listeners.forEach {
                    it.onEnd()
                }
            }
        })
    }

    /**
     * 添加监听器
     */
    fun addListener(listener: PlayerListener) {
        // Duplicates are not checked, so adding the same listener twice doubles its callbacks.
        listeners.add(listener)
    }

    /**
     * 开始播放
     */
    fun play() {
        editService.start()
    }

    /**
     * 暂停播放
     */
    fun pause() {
        editService.suspend()
    }

    /**
     * 获取当前播放时间
     */
    fun getCurrentTime(): Double {
        return editService.duration
    }
    fun getDuration(): Double {
        return editService.duration
    }
    fun isPlaying(): Boolean {
        // Based on isStopped, not on the onPlay or onPause events.
        return !editService.isStopped()
    }

    override fun onDetach(context: Context) {
        // Clears only the listener list; the base onDetach is not called.
        listeners.clear()
    }
}
