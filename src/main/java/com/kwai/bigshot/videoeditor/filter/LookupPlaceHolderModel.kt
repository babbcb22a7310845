/*
 * A list item that is its own data and always reports view type 1, inflating the
 * item_edit_lookup_split_dot layout into the parent; the presenter's load places it between filter
 * categories, and binding leaves the view unchanged.
 */
package com.kwai.bigshot.videoeditor.filter

import android.view.View
import android.view.ViewGroup
import com.kwai.module.data.model.BModel
import com.kwai.modules.middleware.adapter.PlacementViewHolder
import com.kwai.modules.middleware.inflate.ViewInflater
import com.kwai.modules.middleware.model.PlacementModel
import com.drarotro.R

class LookupPlaceHolderModel : PlacementModel() {
    override fun getData(): BModel {
        return this
    }

    override val viewType: Int
        get() {
        return 1
    }

    override fun getPlacementView(parent: ViewGroup): View {
        return ViewInflater
            .inflateInto(parent, R.layout.item_edit_lookup_split_dot)
    }

    override fun bindPlacementView(
        adViewHolder: PlacementViewHolder,
        position: Int
    ) {
    }
}
