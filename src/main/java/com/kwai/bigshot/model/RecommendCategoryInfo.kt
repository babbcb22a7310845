/*
 * Holds one recommended category and its materials, exposing id, name and fee type through
 * CategoryInfo, and order through its own getter. Defaults are empty strings, the system fee type
 * and order 0.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.module.data.model.BModel
import java.io.Serializable

class RecommendCategoryInfo : BModel(), CategoryInfo, Serializable {
    var id: String = ""
    var name: String = ""
    var feeType: FeeType = FeeType.SYSTEM
    var order: Int = 0

    @SerializedName("materials")
    var materials: List<RecommendInfo>? = null
    override val catagoryName: String
        get() = name
    override val catagoryFeeType: FeeType
        get() = feeType
    val catagoryOrder: Int
        get() = order
    override val catagoryId: String
        get() = id
}
