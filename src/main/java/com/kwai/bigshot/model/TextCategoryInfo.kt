package com.kwai.bigshot.model

import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.module.data.model.BModel
import java.io.Serializable

/**
 * A text (typeset) or decoration channel. Local-only channels use negative ids (-1000 / -1001 for "recent").
 */
class TextCategoryInfo : BModel(), CategoryInfo, Serializable {
    var id: Long = 0
    var name: String? = null
    var feeType: FeeType = FeeType.SYSTEM
    var order: Int = 0

    override val catagoryId: String
        get() = id.toString()

    override val catagoryName: String
        get() = name ?: ""

    override val catagoryFeeType: FeeType
        get() = feeType
}
