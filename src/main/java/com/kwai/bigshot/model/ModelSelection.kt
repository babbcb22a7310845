/*
 * Marks a model selected in a recycler adapter and refreshes its row, and can also deselect every
 * other selected BaseModel item and refresh each changed row.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter

fun <Model : BaseModel, VH : BaseAdapter.ItemViewHolder> Model?.selectModel(
        clearOthers: Boolean, adapter: BaseRecyclerAdapter<IModel, VH>) {
    this?.let {
        it.selected = true
        // A negative index means the item is not in the adapter, so no refresh is requested.
        adapter.indexOfItem(it).takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
    }

    // This runs even when the receiver is null, and then it clears all selections.
    if (clearOthers) {
        adapter.items.forEachIndexed { index, model ->
            if (model != this && model is BaseModel && model.selected) {
                model.selected = false
                adapter.notifyItemChanged(index)
            }
        }
    }
}
