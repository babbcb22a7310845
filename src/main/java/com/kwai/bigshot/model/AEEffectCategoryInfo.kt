/*
 * One effect category with an id, a name and its effects under "packages"; that list may be null.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

import java.io.Serializable

class AEEffectCategoryInfo : BModel(), Serializable {
    @SerializedName("packages")
    var packages: MutableList<AEEffectInfo>? = null

    var id: String = ""

    var name: String = ""

}
