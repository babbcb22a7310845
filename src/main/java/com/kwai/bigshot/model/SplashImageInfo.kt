package com.kwai.bigshot.model

import java.io.Serializable

/**
 * One splash image; url may be a file:///android_asset url for the bundled splash.
 */
class SplashImageInfo : Serializable {
    var url: String? = null
}
