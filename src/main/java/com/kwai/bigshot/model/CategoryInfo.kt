/*
 * Declares the id, name and fee type each category exposes.
 */
package com.kwai.bigshot.model

import com.kwai.bigshot.materialcenter.model.FeeType

interface CategoryInfo {
    val catagoryId: String
    val catagoryName: String
    val catagoryFeeType: FeeType
}
