/*
 * Describes one sticker category and its stickers, and exposes id, name and fee type through the
 * CategoryInfo properties.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.module.data.model.BModel
import java.io.Serializable

class StickerCategoryInfo: BModel(), CategoryInfo, Serializable {
    var id: String = ""
    var name: String = ""
    var feeType: FeeType = FeeType.SYSTEM
    var order: Int = 0

    /**
     * The stickers in this category, read from JSON "packages"; null when the field is absent.
     */
    @SerializedName("packages")
    var packages: List<StickerInfo>? = null

    override val catagoryName: String get() {
        return name
    }

    override val catagoryId: String get() {
        return id
    }

    override val catagoryFeeType: FeeType get() {
        return feeType
    }

    fun getCatagoryOrder(): Int {
        return order
    }
}
