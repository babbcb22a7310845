/*
 * Turns the last edit recorded on a ListHolder into the matching RecyclerView.Adapter notify call,
 * so only the touched rows are redrawn. ListHolder.notifyAdapter creates one of these for each
 * call and passes itself in.
 */
package com.velbeno.gifshow.base.livedata

import androidx.recyclerview.widget.RecyclerView

/**
 * 用于配置Adapter通知的类
 */

open class AdapterNotifier<T>(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {

    open fun dispatchChanges(t: com.velbeno.gifshow.base.livedata.ListHolder<T>) {
        // A null updateType or STATE_CHANGE falls into the else branch and notifies nothing.
        when (t.updateType) {
            UpdateType.CHANGE_ALL -> adapter.notifyDataSetChanged()
            UpdateType.ADD -> adapter.notifyItemInserted(t.changeIndex)
            UpdateType.ADD_ALL -> adapter.notifyItemRangeInserted(t.changeIndex, t.changeCount)
            UpdateType.REMOVE -> adapter.notifyItemRemoved(t.changeIndex)
            UpdateType.REMOVE_AT -> adapter.notifyItemRemoved(t.changeIndex)
            UpdateType.CHANGE -> adapter.notifyItemChanged(t.changeIndex)
            // A swap changes two rows, so each position gets its own change notice.
            UpdateType.SWAP -> {
                adapter.notifyItemChanged(t.changeIndex)
                adapter.notifyItemChanged(t.swapTarget)
            }

            //非列表的额外状态
            else -> {}
        }
    }
}
