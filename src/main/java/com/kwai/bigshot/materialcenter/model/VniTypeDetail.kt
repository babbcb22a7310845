/*
 * Groups one collection type's name with its materials. The type comes from the JSON key
 * collectionType.
 */
package com.kwai.bigshot.materialcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VniTypeDetail : Serializable {

    var typeName: String? = null
        private set

    @SerializedName("collectionType")
    var type: Int? = null
        private set
    var materials: List<VniMaterial>? = null
        private set
}
