package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import java.io.Serializable

/**
 * An image served from several CDNs; the first url is the one shown.
 */
class ImageInfo : BModel(), Serializable {
    var width: Int = 0
    var height: Int = 0
    var urls: List<CdnUrl>? = null
}
