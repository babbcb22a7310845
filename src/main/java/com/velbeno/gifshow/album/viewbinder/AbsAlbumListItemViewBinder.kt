/*
 * Holds the title, subtitle and image views of one album list row, and records the view holder
 * passed to onBindViewHolder.
 */
package com.velbeno.gifshow.album.viewbinder

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumListItemViewBinder(
    private val fragment: Fragment,
    private val viewType: Int
) :
    IAlbumViewBinder {

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var compatImageView: CompatImageView? = null

    /**
     * Private, so subclasses cannot read it back. Each bind overwrites the previous holder.
     */
    private var viewHolder: RecyclerView.ViewHolder? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        this.viewHolder = viewHolder
    }

}
