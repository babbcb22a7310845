/*
 * Runs a horizontal RecyclerView that snaps the item under its horizontal centre into the middle
 * and reports that position to a listener. Snapping starts 50 ms after creation and again each
 * time scrolling comes to rest. The snapping flag keeps the snap's own smooth scroll from being
 * cut short, and it is cleared once the scroll state stops settling. selectPosition moves to a
 * given item directly, without the snap search.
 */
package com.kwai.bigshot.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DensityUtils

class EditorMinChunkRecyclerView(
    context: Context,
    private val viewWidth: Int,
    private val callback: OnPositionSelectedListener
) : RecyclerView(context) {

    /**
     * Posted with a delay, both from init and whenever scrolling goes idle, so that layout has
     * placed the children first.
     */
    var runnable = Runnable {
        scrollToCenter()
    }

    /**
     * Set while a snap scroll is running, so that onScrolled does not stop it and going idle does
     * not post another snap.
     */
    private var snapping = false
    /**
     * Widens each child by 4 dp on both sides when checking whether it covers the centre, so that
     * a centre line falling in the gap between items still matches one.
     */
    private val snapMargin = DensityUtils.dpToPx(context, 4f)
    private var selectedPosition = 0

    interface OnPositionSelectedListener {
        fun currentSelectPosition(recyclerView: RecyclerView, position: Int)
    }

    init {
        postDelayed(runnable, 50)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // stop a settling scroll once it has almost come to rest
        if (scrollState == SCROLL_STATE_SETTLING && !snapping && dy in -3..3) {
            stopScroll()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // snap to the centre item when scrolling ends
        if (state == SCROLL_STATE_IDLE && !snapping) {
            postDelayed(runnable, 50)
        }
        // the snap scroll has finished
        if (scrollState != SCROLL_STATE_SETTLING) {
            // Any state other than settling clears the flag, which lets the next idle state start
            // a new snap.
            snapping = false
        }
    }

    /**
     * Assumes a LinearLayoutManager. It checks positions from 0 upward and takes the first
     * laid-out child whose widened span contains viewWidth / 2.
     */
    private fun scrollToCenter() {
        snapping = true
        val layoutManager = layoutManager as LinearLayoutManager
        val count = adapter?.itemCount ?: layoutManager.childCount
        for (position in 0..count) {
            val child = layoutManager.findViewByPosition(position)
            if (child != null) {
                val left = child.left - snapMargin
                val right = child.right + snapMargin
                if (left <= viewWidth / 2 && right >= viewWidth / 2) {
                    // Example: viewWidth 1000 gives centre 500. A child spanning 480..600 matches,
                    // since 476..604 with the margin contains 500. Its midpoint is 540, so it
                    // scrolls by 40.
                    val offset = (child.right + child.left) / 2 - viewWidth / 2
                    smoothScrollBy(offset, 0)
                    selectedPosition = position
                    callback.currentSelectPosition(this, position)
                    break
                }
            }
        }
    }

    /**
     * Does nothing when the position is already selected, or when either the new or the old item
     * has no view currently laid out.
     */
    fun selectPosition(selectedPosition: Int) {
        if (selectedPosition != this.selectedPosition) {
            val linearLayoutManager = layoutManager as LinearLayoutManager
            val newSelected = linearLayoutManager.findViewByPosition(selectedPosition) ?: return
            val old = linearLayoutManager.findViewByPosition(this.selectedPosition) ?: return
            // Shifts by the distance between the right edges of the new item and the old one, so
            // the new item takes the old one's place.
            val offset = newSelected.right - old.right
            scrollBy(scrollX + offset, 0)
            this.selectedPosition = selectedPosition
            callback.currentSelectPosition(this, selectedPosition)
        }
    }

}
