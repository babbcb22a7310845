package com.velbeno.gifshow.base.recyclerview.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Told of a long click on a list item; true when it consumed the click. */
interface OnItemLongClickListener {
    fun onItemLongClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int): Boolean
}
