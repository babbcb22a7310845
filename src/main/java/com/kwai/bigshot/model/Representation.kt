/*
 * Describes one selectable stream variant: size, frame rate, bitrates, quality labels, primary and
 * backup URLs, and flags for default choice, hiding and adaptive switching. Unset fields stay
 * zero, false or null.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import java.io.Serializable

class Representation : BModel(), Serializable {
    var id: Int = 0
    var defaultSelect: Boolean = false
    var width: Int = 0
    var height: Int = 0
    var frameRate: Double = 0.0
    var avgBitrate: Long = 0
    var maxBitrate: Long = 0
    var qualityType: String? = null
    var qualityLabel: String? = null
    var comment: String? = null
    var url: String? = null
    var backupUrl: List<String>? = null
    var hidden: Boolean = false
    var disableAdaptive: Boolean = false
    var feature_p2sp: Boolean = false
    var quality: Double = 0.0
    var host: String? = null
}
