/*
 * Describes one collection parsed from JSON: cover, demos, materials, per-type child details and
 * labels. Every field is nullable, so absent keys stay null.
 */
package com.kwai.bigshot.materialcenter.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

class VniCollectionDetail : BModel() {

    var coverUrl: String? = null
    var demoList: List<VniDemo>? = null
    var materials: List<VniMaterial>? = null
    /**
     * Filled from the JSON key childrenDetail rather than details.
     */
    @SerializedName("childrenDetail")
    var details: List<VniTypeDetail>? = null
    var cornerTag: Int? = null
    var feeType: Int? = null
    var name: String? = null
    var descInfo: String? = null
    var id: Long? = null
    var collectionType: Int? = null
        private set
    var collectionTypeName: String? = null
        private set

}
