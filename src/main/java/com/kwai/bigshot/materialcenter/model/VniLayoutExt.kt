/*
 * Holds a material's layout-specific extras: category id, flags, timestamps, versions, sort
 * position, orientation and font info. Numeric fields start at zero.
 */
package com.kwai.bigshot.materialcenter.model

import java.io.Serializable

class VniLayoutExt : Serializable {

    var custom: Int = 0
    var version: String? = null
    var cateId: Long = 0
    var reType: Int = 0
    var updateTime: Long = 0
    var deleteTime: Long = 0
    var isVip: Int = 0
    var isCharge: Int = 0
    var isPay: Int = 0
    var isPut: Int = 0
    var createTime: Long = 0
    var andVersion: String? = null
    var sort: Int = 0
    var orientation: Int = 0
    var fontInfo: List<VniFontInfo>? = null
}
