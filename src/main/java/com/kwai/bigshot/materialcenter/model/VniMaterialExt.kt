package com.kwai.bigshot.materialcenter.model

import java.io.Serializable

/**
 * Size and length (milliseconds) of a material-centre video or picture.
 */
class VniMaterialExt : Serializable {
    var width: Int = 0
    var height: Int = 0
    var duration: Long = 0
}
