/*
 * Wraps the sticker categories read from the JSON field "packages"; the list stays mutable after
 * parsing.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class StickerCategoryData (
        @SerializedName("packages")
        val packages : MutableList<StickerCategoryInfo>
): BModel()
