/*
 * Passes every selection event on to each registered SelectListener, so one hub can stand in
 * wherever a single listener is expected. Listeners are called in the order they were added.
 * Adding the same listener twice makes it receive every event twice. clearListeners drops all of
 * them.
 */
package com.velbeno.gifshow.album.selected.interact

import com.velbeno.gifshow.album.vm.viewdata.ViewData

class SelectListenerHub: SelectListener {
    private val selectListeners: MutableList<SelectListener> by lazy { arrayListOf() }

    fun addListener(listener: SelectListener) {
        selectListeners.add(listener)
    }

    fun clearListeners() {
        selectListeners.clear()
    }

    override fun notifySelected(data: ViewData) {
        selectListeners.forEach {
            it.notifySelected(data)
        }
    }

    override fun notifySelectedAt(data: ViewData, index: Int) {
        selectListeners.forEach {
            it.notifySelectedAt(data, index)
        }
    }

    override fun notifyMoved(fromPosition: Int, toPosition: Int) {
        selectListeners.forEach {
            it.notifyMoved(fromPosition, toPosition)
        }
    }

    override fun notifyListChanged(selectList: MutableList<ViewData>?) {
        selectListeners.forEach {
            it.notifyListChanged(selectList)
        }
    }
}
