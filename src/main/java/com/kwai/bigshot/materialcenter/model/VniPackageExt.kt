/*
 * Holds a material's package extras: VIP flag, versions, sort position, duration text and type.
 */
package com.kwai.bigshot.materialcenter.model

import java.io.Serializable

class VniPackageExt : Serializable {
    var isVip: Int = 0
    var version: String? = null
    var sort: Int = 0
    var duration: String? = null
    var reType: Int = 0
    var andVersion: String? = null
}
