package com.kwai.bigshot.model

import java.io.Serializable

/**
 * A splash video and the cover shown while it loads.
 */
class SplashVideoInfo : Serializable {
    var videoUrl: String? = null
    var coverUrl: String? = null
}
