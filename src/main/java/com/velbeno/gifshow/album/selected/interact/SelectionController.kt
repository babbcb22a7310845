package com.velbeno.gifshow.album.selected.interact

import com.velbeno.gifshow.album.vm.viewdata.ViewData

interface SelectionController {
    /**
     * whether can select item
     */
    fun selectItem(item: ViewData): Boolean

    /**
     * A caller passing only the item gets index 0 and notifyAllSelected true.
     */
    fun changeSelectItem(item: ViewData, index: Int = 0, notifyAllSelected: Boolean = true): Boolean

    /**
     * check whether selected the item
     */
    fun isSelectedItem(item: ViewData): Boolean

    /**
     * return selected item list
     */
    fun getSelectedItems(): MutableList<ViewData>

    /**
     * get select item index
     */
    fun indexOfItem(item: ViewData): Int
}
