/*
 * Loads one still image as a timeline thumbnail. setData stores the path, and loadThumbnail reads
 * the image bounds to derive a width that matches the timeline height at the same aspect ratio. It
 * then has Glide decode at that size, keeps the bitmap and passes it to the first-frame listener.
 * A call before setData, or after a thumbnail is stored, does nothing.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.roundToInt

@SuppressLint("CheckResult")
class ThumbnailLoader2(private val context: Context) : TimelineTypes.TrackView {
    private var path : String? = null

    private var thumbnail : Bitmap? = null

    private var callback: TimelineTypes.FirstFrameListener? = null

    override fun setData(data: TimelineTypes.TrackData) {
        path = data.path
    }

    override fun getThumbnailHolder(): ThumbnailHolder? {
        return null
    }

    fun getThumbnail() : Bitmap? {
        return thumbnail
    }


    override fun setTimePosConverter(timePosConverter: TimelineTypes.TimePosConverter) {

    }

    override fun setScale(scale: Float) {

    }

    fun loadThumbnail() {
        val currentPath = path
        // The null check only takes effect once a load has finished, so a second call made while a
        // request is pending starts another request.
        if (currentPath != null && thumbnail == null) {
            val thumbHeight = context.resources.getDimension(com.kwai.photopick.R.dimen.time_line_height).roundToInt()
            try {
                // A width of 0 makes the width follow the aspect ratio: a 1920x1080 image at
                // height 60 gives 60*1920/1080 = 106 after integer division.
                val point = getBitmapSize(currentPath, 0, thumbHeight)
                Glide.with(context).asBitmap().load(currentPath).override(point.x, point.y)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            thumbnail = resource
                            // Only a listener set before this point is notified; a listener set
                            // later never receives this bitmap.
                            callback?.onLoadFirstFrame(resource, true, false)
                        }
                    })



            } catch (e: IllegalStateException) {
                // Image bounds could not be decoded; no thumbnail is loaded
            }
        }
    }



    override fun setFirstFrameListener(callback: TimelineTypes.FirstFrameListener) {
        this.callback = callback
    }

    companion object {
        /**
         * When both sizes are non-zero, they are returned without reading the file. Otherwise only
         * the bounds are decoded, and check throws IllegalStateException when a dimension reads as
         * 0; loadThumbnail catches that exception. When both inputs are 0, each computed side
         * multiplies by 0, so the result is Point(0, 0).
         */
        fun getBitmapSize(path: String, srcWidth: Int, srcHeight: Int): Point {
            var mSrcWidth = srcWidth
            var mSrcHeight = srcHeight
            if (mSrcWidth == 0 || mSrcHeight == 0) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeFile(path, options)
                check(!(options.outHeight == 0 || options.outWidth == 0)) { "ImageThumbnailView getWidthAndHeight path is " + path + ": options.outHeight is " + options.outHeight + ": options.outWidth is " + options.outWidth }

                if (mSrcWidth == 0 ) {
                    // Multiplying before dividing keeps integer precision that dividing first
                    // would lose.
                    mSrcWidth = mSrcHeight * options.outWidth / options.outHeight
                }
                if (mSrcHeight == 0) {
                    mSrcHeight = mSrcWidth *  options.outHeight / options.outWidth
                }
            }
            return Point(mSrcWidth, mSrcHeight)
        }
    }
}
