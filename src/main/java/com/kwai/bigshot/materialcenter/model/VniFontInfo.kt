package com.kwai.bigshot.materialcenter.model

import java.io.Serializable

/**
 * A font that a layout (text) material from the material centre needs.
 */
class VniFontInfo : Serializable {
    var id: Long = 0
    var title: String? = null
    var type: Int = 0
    var resourceId: String? = null
    var resourceMd5: String? = null
    var resourceUrl: String? = null
    var path: String? = null
    var fontName: String? = null
}
