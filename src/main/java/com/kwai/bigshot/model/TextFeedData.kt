/*
 * Holds layout entries, mapped by Gson from the "layouts" JSON key.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class TextFeedData(
    @SerializedName("layouts") val layouts: MutableList<LayoutInfo>
) : BModel()
