/*
 * Callbacks for the album selection: picks, slot replacements, moves, and whole-list changes.
 */
package com.velbeno.gifshow.album.selected.interact

import com.velbeno.gifshow.album.vm.viewdata.ViewData

/**
 * Told of changes to the album's selection.
 */
interface SelectListener {
    fun notifySelected(data: ViewData)

    /**
     * index is the selection slot that was replaced.
     */
    fun notifySelectedAt(data: ViewData, index: Int)

    fun notifyMoved(fromPosition: Int, toPosition: Int)

    fun notifyListChanged(selectList: MutableList<ViewData>?)
}
