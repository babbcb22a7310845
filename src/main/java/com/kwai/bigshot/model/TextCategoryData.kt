/*
 * Holds text category entries, mapped by Gson from the "channels" key.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class TextCategoryData(
    @SerializedName("channels") val channels: MutableList<TextCategoryInfo>
) : BModel()
