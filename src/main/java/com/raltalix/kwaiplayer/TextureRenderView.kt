/*
 * Connects a TextureView's surface texture to the player. When the texture becomes available it is
 * wrapped in a TextureSurface, stored as the current surface, and every listener is told. On
 * destroy the stored surface is cleared, listeners are told, and then its native Surface is
 * released. Size, sample-aspect and aspect-mode changes only store values and request a layout,
 * which onMeasure turns into a measured size.
 */
package com.raltalix.kwaiplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.kwai.video.player.IMediaPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The RenderView over a TextureView (so alpha video can be shown, setOpaque(false)). It has no fixed size: it
 * measures itself to the video's aspect within what its parent gives (0 fit, 1 fill, 3 match parent, 4 16:9,
 * 5 4:3).
 */
class TextureRenderView(context: Context) : TextureView(context), RenderView, TextureView.SurfaceTextureListener {
    private val listeners = CopyOnWriteArrayList<RenderView.SurfaceListener>()
    private var surface: TextureSurface? = null
    private var videoWidth = 0
    private var videoHeight = 0
    private var sarNum = 0
    private var sarDen = 0
    /**
     * Aspect mode as passed to setAspectRatio. 0, 2 and any value other than 1, 3, 4 and 5 measure
     * as fit with the video's own ratio.
     */
    private var aspectRatio = 0

    init {
        surfaceTextureListener = this
    }

    override val view: View
        get() = this

    override fun hasFixedSize() = false

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        // Non-positive sizes are ignored and the last valid size stays, so the ratio in onMeasure
        // never divides by a zero height.
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            requestLayout()
        }
    }

    override fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int) {
        this.sarNum = sarNum
        this.sarDen = sarDen
        requestLayout()
    }

    override fun setVideoRotation(degree: Int) {
        // Applied only as a view transform, with no new layout, so the measured size does not
        // change.
        rotation = degree.toFloat()
    }

    override fun setAspectRatio(aspectRatio: Int) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun addCallback(listener: RenderView.SurfaceListener) {
        listeners.add(listener)
        // a listener that comes after the surface is told of it at once
        surface?.let { listener.onSurfaceCreated(it, width, height) }
    }

    override fun removeCallback(listener: RenderView.SurfaceListener) {
        listeners.remove(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var w = measuredWidth
        var h = measuredHeight
        val ratio = when (aspectRatio) {
            3 -> return
            4 -> 16f / 9
            5 -> 4f / 3
            else -> if (videoWidth > 0 && videoHeight > 0) {
                // The video ratio is multiplied by the sample aspect. For example, 1280x720 with
                // SAR 4:3 gives 1.778 × 1.333, about 2.37. An unset or non-positive SAR counts as
                // 1.
                videoWidth.toFloat() / videoHeight * (if (sarNum > 0 && sarDen > 0) sarNum.toFloat() / sarDen else 1f)
            } else return
        }
        if (w == 0 || h == 0) {
            return
        }
        // fit shrinks the longer side to the ratio, fill (1) grows the shorter one
        if ((w.toFloat() / h > ratio) != (aspectRatio == 1)) w = (h * ratio).toInt() else h = (w / ratio).toInt()
        // With fit, a 1080x1920 parent and ratio 16/9: 0.5625 is not above 1.778, so the height
        // shrinks to 1080 / 1.778 = 607. Fill would instead widen to 1920 × 1.778 = 3413.
        setMeasuredDimension(w, h)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val created = TextureSurface(texture)
        surface = created
        listeners.forEach { it.onSurfaceCreated(created, width, height) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        // The stored surface is passed as is, and the format is always reported as 0.
        listeners.forEach { it.onSurfaceChanged(surface, 0, width, height) }
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        val gone = surface
        surface = null
        listeners.forEach { it.onSurfaceDestroyed(gone) }
        // Listeners get the surface before its native Surface is released. Returning true lets the
        // TextureView release the SurfaceTexture itself.
        gone?.release()
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }

    private inner class TextureSurface(private val texture: SurfaceTexture) : RenderView.RenderSurface {
        private var nativeSurface: Surface? = null

        fun release() {
            nativeSurface?.release()
            nativeSurface = null
        }
        override val renderView: RenderView
            get() = this@TextureRenderView

        override fun bindPlayer(player: IMediaPlayer?) {
            // The Surface is created on the first bind and reused for later players. Binding a
            // null player does nothing.
            player?.setSurface(nativeSurface ?: Surface(texture).also { nativeSurface = it })
        }
    }
}
