/*
 * Shows a still image as a timeline strip. It loads the image once through Glide at the timeline
 * height, then tiles the bitmap across its width. Loading is triggered by attach or setData and is
 * skipped when there is no path or a bitmap is already held, so a later path does not reload. The
 * loaded bitmap also goes to the first-frame listener. Scale, time conversion, radius and
 * thumbnail-holder calls have no effect.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.kwai.photopick.R

class ImageThumbnailView : View, TimelineTypes.ThumbnailView {
    private var path: String? = null
    /**
     * Set only by the Glide callback; once set, loadThumbnail returns early.
     */
    private var cachedBitmap: Bitmap? = null
    private var callback: TimelineTypes.FirstFrameListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Attach retries loading in case setData ran before a path or context was usable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadThumbnail()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun setData(data: TimelineTypes.TrackData) {
        this.path = data.path
        this.loadThumbnail()
    }

    private fun loadThumbnail() {
        if (path == null || cachedBitmap != null) {
            return
        }
        // Height comes from the timeline dimension; width 0 lets measure derive it, e.g. height
        // 120 and a 4000×3000 image give width 160.
        val thumbnailSize =
            Math.round(
                resources
                    .getDimension(R.dimen.time_line_height)
            )
        try {
            val size = measure(path!!, 0, thumbnailSize)
            Glide.with(context).asBitmap().load(path).override(size.x, size.y).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    cachedBitmap = resource
                    // The listener only hears of the load if it was set before the load completes.
                    callback?.onLoadFirstFrame(resource, true, false)
                    this@ImageThumbnailView.invalidate()
                }
            })
        } catch (ignored: IllegalStateException) {
        }
    }

    override fun setFirstFrameListener(callback: TimelineTypes.FirstFrameListener) {
        this.callback = callback
    }

    override fun setTimePosConverter(timePosConverter: TimelineTypes.TimePosConverter) {

    }

    override fun setScale(scale: Float) {

    }

    /**
     * No holder for images, so VideoTrackView.getThumbnailHolder returns null in that case.
     */
    override fun getThumbnailHolder(): ThumbnailHolder? {
        return null
    }

    fun setRadius(radius: Float) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cachedBitmap == null) {
            return
        }

        // Tile the thumbnail horizontally across the whole view width
        var i = 0
        // Draws copies from x=0 in steps of the bitmap width: a 500px view and 160px bitmap draw
        // at 0, 160, 320 and 480, with the last copy clipped.
        while (i < width) {
            canvas.drawBitmap(cachedBitmap!!, i.toFloat(), 0f, null)
            i += cachedBitmap!!.width
        }
    }

    companion object {
        // Fills a zero width or height from the image's aspect ratio
        fun measure(path: String, reqWidth: Int, reqHeight: Int): Point {
            var reqWidth = reqWidth
            var reqHeight = reqHeight
            val options = BitmapFactory.Options()

            if (reqWidth == 0 || reqHeight == 0) {
                // Reads only the image size, without decoding pixels, to get the aspect ratio.
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeFile(path, options)
                // Throws IllegalStateException when the size can't be read, which avoids dividing
                // by zero below.
                check(!(options.outHeight == 0 || options.outWidth == 0)) {
                    "ImageThumbnailView getWidthAndHeight path is " + path + ": options.outHeight is " + options.outHeight + ": options.outWidth is " + options.outWidth
                }
                // Integer division rounds down; if both inputs are 0, both stay 0 because width is
                // computed from a zero height.
                if (reqWidth == 0) reqWidth = reqHeight * options.outWidth / options.outHeight
                if (reqHeight == 0) reqHeight =
                    reqWidth * options.outHeight / options.outWidth
            }

            return Point(reqWidth, reqHeight)
        }
    }
}
