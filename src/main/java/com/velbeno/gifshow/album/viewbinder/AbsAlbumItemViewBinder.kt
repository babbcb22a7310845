/*
 * Base for grid item binders: it keeps the item's content view and records the view holder passed
 * to onBindViewHolder.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumItemViewBinder(val fragment: Fragment, private val viewType: Int) : IAlbumViewBinder {
    var contentView: View? = null
    /**
     * Anyone can read it, but only onBindViewHolder sets it. It is null until the first bind, and
     * each bind replaces it.
     */
    var viewHolder: RecyclerView.ViewHolder? = null
      private set

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        this.viewHolder = viewHolder
    }

}
