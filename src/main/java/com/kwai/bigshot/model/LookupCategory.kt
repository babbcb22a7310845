/*
 * Filter category read from JSON and exposed to shared category code through CategoryInfo. The
 * packages array fills filters.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.module.data.model.BModel

class LookupCategory : BModel(), CategoryInfo {
    var id: String = ""
    var name: String = ""
    var feeType: FeeType = FeeType.SYSTEM
    var order: Int = 0

    /**
     * The JSON key "packages" maps here. The list stays null when the key is absent.
     */
    @SerializedName("packages")
    var filters: MutableList<LookupModel>? = null

    override val catagoryId: String get() {
        return id
    }

    override val catagoryName: String get() {
        return name
    }

    override val catagoryFeeType: FeeType get() {
        return feeType
    }

    fun getCatagoryOrder(): Int {
        return order
    }
}
