package com.kwai.bigshot.materialcenter.collection

import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.bigshot.model.CategoryInfo

/**
 * order drives ByOrderComparator sorting; a category with no fee state set defaults to SYSTEM.
 */
class MaterialCategory: CategoryInfo {
    var categoryId = ""
    var categoryName = ""
    var categoryFeeType = FeeType.SYSTEM
    override var order= 0

    override fun getCatagoryName(): String {
        return categoryName
    }

    override fun getCatagoryFeeType(): FeeType {
        return categoryFeeType
    }

    override fun getCatagoryId(): String {
        return categoryId
    }
}
