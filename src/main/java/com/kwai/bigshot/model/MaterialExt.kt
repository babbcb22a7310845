package com.kwai.bigshot.model

import java.io.Serializable

/**
 * Size and length of a recommended video or image material; duration in milliseconds.
 */
class MaterialExt : Serializable {
    var width: Int = 0
    var height: Int = 0
    var duration: Long = 0
}
