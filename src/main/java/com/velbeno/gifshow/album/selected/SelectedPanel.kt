package com.velbeno.gifshow.album.selected

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.impl.AlbumComponent

/**
 * The album's strip of selected items (its layout and horizontal list), as the grid's cells see it
 * when they animate a pick into its slot.
 */
class SelectedPanel(private val panelView: View?, val selectedRecyclerView: RecyclerView?) {

    /** The slot's view at the given position, when it is laid out. */
    fun findItemView(position: Int): View? = selectedRecyclerView?.layoutManager?.findViewByPosition(position)

    fun show(show: Boolean, scrollPosition: Int, animate: Boolean) {
        panelView?.visibility = if (show) View.VISIBLE else View.GONE
        val list = selectedRecyclerView ?: return
        if (show && scrollPosition >= 0 && scrollPosition < (list.adapter?.itemCount ?: 0)) {
            if (animate) list.smoothScrollToPosition(scrollPosition) else list.scrollToPosition(scrollPosition)
        }
    }

    /** The strip's sizes in pixels. */
    object Metrics {
        private fun px(dimen: Int): Int = AlbumComponent.appContext.resources.getDimensionPixelSize(dimen)

        fun itemWidth(): Int = px(AlbumR.Dimen.ksa_select_media_height)

        fun itemMargin(): Int = px(AlbumR.Dimen.ksa_select_item_margin)

        fun edgePadding(): Int = px(AlbumR.Dimen.ksa_select_edge_padding)
    }
}
