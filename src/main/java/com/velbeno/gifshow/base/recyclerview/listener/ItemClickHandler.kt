package com.velbeno.gifshow.base.recyclerview.listener

import android.view.View

/** Told of a click on a list item's view, with the item's adapter position. */
interface ItemClickHandler {
    fun onItemClick(view: View?, position: Int)
}
