package com.velbeno.gifshow.album.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder

/**
 * A cell of the album's grid with the binder that made it.
 */
open class AlbumViewHolder(itemView: View, val binder: AbsAlbumAssetItemViewBinder) : RecyclerView.ViewHolder(itemView) {

    /** Shows the cell as selectable, or covers it with its binder's unable-select mask. */
    fun setSelectable(selectable: Boolean) {
        binder.contentView?.visibility = if (selectable) View.GONE else View.VISIBLE
    }
}
