/*
 * Holds one recommended material with its cover and extra data, plus a type code that defaults to
 * video (111) rather than image (112).
 */
package com.kwai.bigshot.model

import java.io.Serializable

class RecommendInfo:BaseMaterialModel(),Serializable {
    var id: String = ""
    var name: String? = null
    var coverUrl: String? = null
    var materialType: Int = TYPE_VIDEO
    var materialExt: MaterialExt = MaterialExt()

    companion object {
        const val TYPE_VIDEO: Int = 111
        const val TYPE_IMAGE: Int = 112
    }
}
