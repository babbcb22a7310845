/*
 * One area with its name, mark and code, sorted by pinyin.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class AreaModel(
    // 区域名
    val area: String,
    // 区域标识
    val areaMark: String,
    // 区号
    val areaCode: String
) :
    BModel(),
    Comparable<AreaModel> {
    /**
     * This field is outside the constructor, so equals and hashCode ignore it, while compareTo
     * uses only it.
     */
    var areaPinyin: String = ""

    override fun compareTo(other: AreaModel): Int {
        return this.areaPinyin.compareTo(other.areaPinyin)
    }
}
