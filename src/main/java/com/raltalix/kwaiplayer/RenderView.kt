package com.raltalix.kwaiplayer

import android.view.View
import com.kwai.video.player.IMediaPlayer

/**
 * Shows the player's video in KwaiPlayerView: tells its listeners when its surface comes, changes and goes, binds
 * a player to that surface, and sizes itself by the video's size, sample aspect, rotation and aspect mode (the
 * view's AR_* values).
 */
interface RenderView {
    val view: View?

    fun hasFixedSize(): Boolean

    fun setVideoSize(videoWidth: Int, videoHeight: Int)

    fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int)

    fun setVideoRotation(degree: Int)

    fun setAspectRatio(aspectRatio: Int)

    fun addCallback(listener: SurfaceListener)

    fun removeCallback(listener: SurfaceListener)

    /** The surface of a render view that a player draws into. */
    interface RenderSurface {
        val renderView: RenderView

        fun bindPlayer(player: IMediaPlayer?)
    }

    interface SurfaceListener {
        fun onSurfaceCreated(surface: RenderSurface?, width: Int, height: Int)

        fun onSurfaceChanged(surface: RenderSurface?, format: Int, width: Int, height: Int)

        fun onSurfaceDestroyed(surface: RenderSurface?)
    }
}
