/*
 * Drives selection in a recycler adapter through each BaseModel row's selected flag. selectModel
 * marks one model and, in single mode, clears every other selected row, while clearSelection
 * clears them all. Only rows whose flag actually changes are refreshed, apart from the chosen
 * model, which is refreshed whenever the adapter holds it.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter

/**
 * 选中 [model]；[single] 为 true 时取消其它已选中项
 */
fun <Model : BaseModel, VH : BaseAdapter.ItemViewHolder> selectModel(model: Model?,
                                                                     single: Boolean,
                                                                     adapter: BaseRecyclerAdapter<IModel, VH>) {
    // A null model selects nothing, yet single mode still clears every selected row, which acts
    // like clearSelection.
    model?.let {
        model.selected = true
        val index = adapter.indexOfItem(model)
        // A model missing from the adapter still gets its flag set, but no row is refreshed.
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }
    if (single) {
        val list = adapter.items
        list.forEachIndexed { index, item ->
            if (item != model) {
                if (item is BaseModel) {
                    if (item.selected) {
                        item.selected = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}

fun <VH : BaseAdapter.ItemViewHolder> clearSelection(adapter: BaseRecyclerAdapter<IModel, VH>) {
    val list = adapter.items
    list.forEachIndexed { index, item ->
        if (item is BaseModel) {
            if (item.selected) {
                item.selected = false
                adapter.notifyItemChanged(index)
            }
        }
    }
}

/** The selection helpers above, for callers that reach them through ModelSelectionHelper. */
object ModelSelectionHelper {
    /** Takes the panels' BaseAdapter subclasses too, whose rows are IModels. */
    @Suppress("UNCHECKED_CAST")
    fun <Model : BaseModel> selectModel(model: Model?, single: Boolean, adapter: BaseRecyclerAdapter<*, *>) =
        com.kwai.bigshot.model.selectModel(model, single,
            adapter as BaseRecyclerAdapter<IModel, BaseAdapter.ItemViewHolder>)
}
