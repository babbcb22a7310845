/*
 * Holds transition entries, mapped by Gson from the singular "transition" key.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class TransitionCategoryData(
    @SerializedName("transition") val transition: MutableList<TransitionInfo>
) : BModel()
