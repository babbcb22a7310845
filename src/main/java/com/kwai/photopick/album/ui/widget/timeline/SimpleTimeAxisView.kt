package com.kwai.photopick.album.ui.widget.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView

/**
 * A horizontally scrolled time axis with the video tracks of a TimeLineData laid out on it. The
 * scroll position is a time: listeners get it (ms) while the axis scrolls and once it stops.
 * setData scrolls to the data's duration, which callers use as the start position.
 */
class SimpleTimeAxisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), TimeAxis {

    interface TimeAxisScrollListener {
        fun onScrolling(adjustBorderSmooth: Boolean, time: Double)

        fun onScrollEnd(adjustBorderSmooth: Boolean, time: Double)
    }

    private val content = FrameLayout(context)
    private val trackLayout = TrackLayout(this, false)
    private var scrollListener: TimeAxisScrollListener? = null
    private var contentPadding = 0
    private val scrollEndCheck = Runnable {
        scrollListener?.onScrollEnd(false, positionToMs(scrollX))
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setScrollListener(listener: TimeAxisScrollListener?) {
        scrollListener = listener
    }

    /** Empty room before the first and after the last track, e.g. half the width to centre a cursor. */
    fun setContentPaddings(padding: Int) {
        contentPadding = padding
        content.setPadding(padding, 0, padding, 0)
        updateContentWidth()
    }

    fun setData(data: TimeLineData) {
        content.removeAllViews()
        trackLayout.clearTracks()
        for (track in data.getVideoTracks()) {
            content.addView(trackLayout.createTrack(context, track))
        }
        trackLayout.refresh()
        updateContentWidth()
        val start = msToPosition(data.duration)
        post { scrollTo(start, 0) }
    }

    private fun updateContentWidth() {
        content.minimumWidth = trackLayout.contentRight + 2 * contentPadding
        content.requestLayout()
    }

    override fun positionToMs(position: Int): Double =
        trackLayout.tracks.firstOrNull()?.positionToMs(position) ?: 0.0

    override fun msToPosition(ms: Double): Int =
        trackLayout.tracks.firstOrNull()?.msToPosition(ms)?.toInt() ?: 0

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        trackLayout.updateTracks()
        scrollListener?.onScrolling(false, positionToMs(l))
        removeCallbacks(scrollEndCheck)
        postDelayed(scrollEndCheck, SCROLL_END_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(scrollEndCheck)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SCROLL_END_DELAY_MS = 150L
    }
}
