/*
 * Wraps the list of effect categories read from the JSON key "packages".
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class AEEffectCategoryData(
    @SerializedName("packages")
    val packages : MutableList<AEEffectCategoryInfo>
) : BModel()
