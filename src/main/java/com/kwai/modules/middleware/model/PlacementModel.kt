/*
 * Abstract list-entry model that declares its view type, creates its view for a parent, binds it
 * into a PlacementViewHolder by position and exposes a related BModel.
 */
package com.kwai.modules.middleware.model

import android.view.View
import android.view.ViewGroup
import com.kwai.module.data.model.BModel
import com.kwai.modules.middleware.adapter.PlacementViewHolder

/**
 * 广告位的数据类
 */
abstract class PlacementModel : BModel() {
    // == 广告自身的信息 == //
    abstract val viewType: Int

    abstract fun getPlacementView(parent: ViewGroup): View
    abstract fun bindPlacementView(adViewHolder: PlacementViewHolder, position: Int)

    // == 广告关联的数据 == //
    abstract fun getData(): BModel
}
