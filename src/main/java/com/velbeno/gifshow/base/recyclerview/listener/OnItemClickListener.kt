package com.velbeno.gifshow.base.recyclerview.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Told of a click on a list item: the adapter, the item's view and its adapter position. */
interface OnItemClickListener {
    fun onItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int)
}
