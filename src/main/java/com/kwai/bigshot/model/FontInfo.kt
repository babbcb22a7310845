package com.kwai.bigshot.model

import java.io.Serializable

/**
 * A font a text layout needs. path and fontName are filled once the font file is downloaded; the
 * list of downloaded fonts is kept as JSON in the preferences, so every field is serialized.
 */
class FontInfo : Serializable {
    var id: Long = 0
    var title: String? = null
    var type: Int = 0
    var resourceId: String? = null
    var resourceMd5: String? = null
    var resourceUrl: String? = null
    var path: String? = null
    var fontName: String? = null
}
