/*
 * Base of the material models: a material id, a resource URL, an MD5 and a resource id, plus a
 * transient selected flag that Java serialization skips and that Gson skips by default.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

import java.io.Serializable

abstract class BaseModel : BModel(), Serializable {

    @Transient
    var selected = false

    // 反序列化时也接受别名 mId
    @SerializedName(alternate = ["mId"], value = "materialId")
    open var materialId: String = ""

    open var resourceUrl: String? = null

    open var resourceMd5: String? = null

    open var resourceId: String? = null
}
