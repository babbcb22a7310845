/*
 * Wraps the list of recommended categories read from the JSON field materials.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class RecommendCategoryData(@SerializedName("materials")
                                 val materials: MutableList<RecommendCategoryInfo>):BModel()
