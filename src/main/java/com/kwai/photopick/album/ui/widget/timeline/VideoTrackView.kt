/*
 * A MarkerView for a video track that hosts one thumbnail view inside body_content. That view is
 * an ImageThumbnailView for image paths, otherwise a FrameStripView at timeline height. setData
 * creates the child once, keeps it at index 0 and passes the track's path, scale, start and end on
 * every call. create() inflates the layout, sizes it to wrap-content width and timeline height,
 * then calls setData.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.kwai.photopick.R
import com.kwai.photopick.album.ui.widget.timeline.TimeLineData.VideoTrack
import com.kwai.photopick.album.util.MediaValidator

class VideoTrackView : MarkerView<VideoTrack> {
    private lateinit var bodyContent: FrameLayout
    private var trackContent: TimelineTypes.ThumbnailView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun getThumbnailHolder(): ThumbnailHolder? {
        return trackContent?.getThumbnailHolder()
    }

    override fun setData(data: VideoTrack) {
        // Captured before super.setData replaces it; the identity check means a new but equal
        // object still resets the body.
        val oldData = this.data
        super.setData(data)
        // Looked up again on every call; the `!!` throws if the layout lacks body_content.
        bodyContent = findViewById(R.id.body_content)!!
        if (oldData !== data) {
            resetBodyContent()
            // The thumbnail kind is fixed by the first track; later data for the other media kind
            // reuses the existing view.
            if (trackContent == null) {
                trackContent =
                    if (MediaValidator.isImagePath(data.path)) ImageThumbnailView(context) else FrameStripView(
                        context,
                        resources.getDimension(R.dimen.time_line_height).toInt()
                    )
                // This view acts as the time-to-position converter for the child.
                trackContent?.setTimePosConverter(this)
                bodyContent.addView(trackContent as View?, 0)
            }
        }

        // Runs even when the same object is set again, so changed scale, start or end reach the
        // child.
        trackContent?.setData(
            TimelineTypes.TrackData(
                data.path, data.scale, data.start, data.end, false
            )
        )
    }

    // Keeps the thumbnail view at index 0 and drops everything added after it
    private fun resetBodyContent() {
        if (trackContent != null) {
            if (bodyContent.childCount > 1) {
                bodyContent.removeViews(1, bodyContent.childCount - 1)
            }
        } else {
            bodyContent.removeAllViews()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }


    /**
     * Pushes only the scale; data must already be set.
     */
    fun refreshPosition() {
        if (trackContent != null) {
            trackContent?.setScale(data.scale)
        }
    }

    companion object {
        /**
         * The inflated root must be a VideoTrackView, or the cast throws.
         */
        fun create(context: Context, track: VideoTrack, cache: HolderRegistry): VideoTrackView =
            View.inflate(context, R.layout.widget_video_track, null).let {
                (it as VideoTrackView).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            resources.getDimension(R.dimen.time_line_height).toInt()
                        )
                    setData(track)
                }
            }
    }
}
