/*
 * Holds one category's id, display name, fee type and sort position in mutable fields; the
 * CategoryInfo overrides simply read the first three.
 */
package com.kwai.bigshot.materialcenter.collection

import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.bigshot.model.CategoryInfo

class MaterialCategory: CategoryInfo {
    var categoryId = ""
    var categoryName = ""
    var categoryFeeType = FeeType.SYSTEM
    var order= 0

    override val catagoryName: String get() {
        return categoryName
    }

    override val catagoryFeeType: FeeType get() {
        return categoryFeeType
    }

    override val catagoryId: String get() {
        return categoryId
    }
}
