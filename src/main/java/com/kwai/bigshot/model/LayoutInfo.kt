/*
 * Layout material read from JSON, with each server key mapped through SerializedName. It also
 * keeps client-side state: font and file download progress, sort order, a local flag and
 * selection. copy produces a separate instance for editing.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LayoutInfo : BaseMaterialModel(), Serializable {

    @SerializedName("id")
    var id: Long = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("type")
    var type: Int = 0
    @SerializedName("coverUrl")
    var coverUrl: String? = null
    @SerializedName("orientation")
    var orientation: Int? = 0
    @SerializedName("custom")
    var custom: Int? = 0
    @SerializedName("reType")
    var reType: Int? = 0

    @SerializedName("isPay")
    var isPay: Int? = 0

    @SerializedName("isCharge")
    var isCharge: Int? = 0

    @SerializedName("isVip")
    var isVip: Int? = 0

    @SerializedName("fontInfo")
    var fontInfo: List<FontInfo>? = null

    /**
     * Set separately by the font and file downloads. Both feed the progress getter below.
     */
    var fontProgress = 0
    var fileProgress = 0
    // Reported progress is the sum of the font and file downloads; the stored value is only written
    var progress: Int = 0
        get() = fontProgress + fileProgress

    var downLoadType = 1

    var sort = 0
    var isLocal: Boolean = false
    var isSelect: Boolean = false

    /**
     * Builds a new instance field by field, including the inherited path, materialId and resource
     * fields. fontInfo is not copied and stays null. Setting progress only fills the backing
     * field. The copy still reads the sum of fontProgress and fileProgress, for example 30 + 50 =
     * 80.
     */
    fun copy(): LayoutInfo {
        return LayoutInfo().also {
            it.id = this.id
            it.name = this.name
            it.type = this.type
            it.coverUrl = this.coverUrl
            it.orientation = this.orientation
            it.custom = this.custom
            it.reType = this.reType
            it.isPay = this.isPay
            it.isCharge = this.isCharge
            it.isVip = this.isVip
            it.progress = this.progress
            it.fontProgress = this.fontProgress
            it.fileProgress = this.fileProgress
            it.downLoadType = this.downLoadType
            it.sort = this.sort
            it.isLocal = this.isLocal
            it.isSelect = this.isSelect
            it.path = this.path
            it.materialId = this.materialId
            it.resourceUrl = this.resourceUrl
            it.resourceMd5 = this.resourceMd5
            it.resourceId = this.resourceId
        }
    }
}
