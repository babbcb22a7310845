package com.kwai.bigshot.materialcenter.model

import java.io.Serializable

/**
 * Music details of a material-centre music item; duration in milliseconds.
 */
class VniMusicExt : Serializable {
    var duration: Long = 0
    var desc: String? = null
    var title: String? = null
}
