/*
 * Keeps one ListHolder as its value. After each edit to the holder, it reassigns that same object
 * so observers run again and can read the holder's change record. Edits use setValue, so they must
 * be made on the main thread.
 */
package com.velbeno.gifshow.base.livedata

import androidx.lifecycle.MediatorLiveData

open class ListLiveData<T>(listHolder: ListHolder<T> = ListHolder()) : MediatorLiveData<com.velbeno.gifshow.base.livedata.ListHolder<T>>() {

    /**
     * Marks the initial holder as CHANGE_ALL so the first observer redraws the whole list.
     */
    init {
        listHolder.updateType = UpdateType.CHANGE_ALL
        value = listHolder
    }

    val items: MutableList<T>?
        get() = value?.items

    val itemCount: Int
        get() = value?.size ?: 0

    fun setAll(allItem: List<T>) {
        value?.setAll(allItem)
        refresh()
    }

    fun add(item: T, index: Int = itemCount) {
        value?.add(item, index)
        // While batchMode is true, an add does not notify at once; it only counts the add and
        // remembers the index of the first one.
        if (!batchMode) {
            refresh()
        } else {
            batchCount++
            if (firstBatchIndex < 0) {
                firstBatchIndex = index
            }
        }
    }

    fun remove(t: T): Boolean {
        val index = value?.items?.indexOf(t) ?: -1
        return if (index == -1) {
            false
        } else removeAt(index)
    }

    fun removeAt(index: Int): Boolean {
        val removed = value?.removeAt(index)
        if (removed != null) {
            refresh()
        }
        return removed != null
    }

    operator fun set(index: Int, item: T) {
        value?.let{
            if (index < 0 || index >= it.size) {
                return
            }
            it.set(index, item)
            refresh()
        }
    }

    fun swap(i: Int, j: Int) {
        value?.swap(i, j)
        refresh()
    }

    operator fun get(index: Int): T? {
        val items = value?.items ?: return null
        return if (index < 0 || index > items.size - 1) null else items[index]
    }

    fun merge(holder: com.velbeno.gifshow.base.livedata.ListHolder<T>) {
        if (value?.merge(holder) == true) {
            refresh()
        }
    }

    /**
     * Setting the same object still reaches observers, because LiveData bumps its version on every
     * set.
     */
    private fun refresh() {
        value = value
    }

    private var batchMode = false
    private var batchCount = 0
    private var firstBatchIndex = -1

    companion object {}
}
