/*
 * Wraps a mutable list and, after each edit, writes what changed (type, index, count, removed
 * item, swap partner) into the ListState fields it inherits, so an observer can replay just that
 * edit on an adapter. Each edit overwrites the previous record. The record therefore describes
 * only the latest edit and must be read before the next one.
 */
package com.velbeno.gifshow.base.livedata

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * list 数据结构
 *      提供了一些列表操作后的状态回调
 *      提供了针对RecyclerView的适配处理
 * @param: E 泛型
 */

open class ListHolder<E>(val items: MutableList<E> = mutableListOf()) : ListState<E>(items) {

    /**
     * Second index of the last swap. It is -2 until a swap happens, and other edits leave it
     * unchanged.
     */
    var swapTarget = -2
        private set

    fun setAll(allItem: List<E>) {
        this.items.clear()
        this.items.addAll(allItem)
        changeIndex = -2
        this.updateType = UpdateType.CHANGE_ALL
    }

    /**
     * The default index appends: with 3 items, adding 2 gives changeIndex 3 and changeCount 2.
     */
    fun addAll(source: List<E>, index: Int = items.size) {
        this.items.addAll(index, source)
        changeIndex = index
        changeCount = source.size
        updateType = UpdateType.ADD_ALL
    }

    fun add(item: E, index: Int) {
        items.add(index, item)
        changeIndex = index
        changeCount = 1
        updateType = UpdateType.ADD
    }

    fun removeAt(index: Int): E? {
        this.changedItem = items.removeAt(index)
        changeIndex = index
        updateType = UpdateType.REMOVE_AT
        return changedItem
    }

    operator fun set(index: Int, item: E) {
        items[index] = item
        changeIndex = index
        updateType = UpdateType.CHANGE
    }

    fun swap(index: Int, j: Int) {
        Collections.swap(items, index, j)
        changeIndex = index
        swapTarget = j
        updateType = UpdateType.SWAP
    }

    /**
     * 返回 true，表示有数据更新，false表示数据没变化，不通知观察者
     */
    open fun merge(holder: com.velbeno.gifshow.base.livedata.ListHolder<E>): Boolean {
        addAll(holder.items)
        return true
    }

    fun notifyAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        val notifier = com.velbeno.gifshow.base.livedata.AdapterNotifier<E>(adapter)
        notifier.dispatchChanges(this)
    }
}
