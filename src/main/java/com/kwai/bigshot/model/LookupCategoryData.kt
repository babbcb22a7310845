/*
 * Response wrapper: the JSON packages array holds the lookup categories.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class LookupCategoryData (
    @SerializedName("packages")
    val packages : MutableList<LookupCategory>
) : BModel()
