/*
 * Holds a parsed manifest: version, adaptation sets, and flags for default selection, hiding the
 * automatic resolution, stereo mode and media type.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import java.io.Serializable

class Manifest : BModel(), Serializable {
    var version: String? = null
    var adaptationSet: List<AdaptationSet>? = null
    var businessType : Int = 0
    var manualDefaultSelect : Boolean = false

    // 是否隐藏自适应分辨率
    var hideAuto: Boolean = false

    var stereoMode: Int = 0
    var mediaType : Int = 0
}
