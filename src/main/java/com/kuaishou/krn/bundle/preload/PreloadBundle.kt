/*
 * Holds one preload entry read by Gson: a bundleId and the components it registers, plus a mutable
 * meta that starts as null.
 */
package com.kuaishou.krn.bundle.preload

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.model.BundleMeta

/**
 * bundle预下载
 *
 */
class PreloadBundle(
    //必填：bundleId
    @SerializedName("bundleId") val bundleId: String,
    //bundle中自定义注册的组件
    @SerializedName("components") val componentList: List<PreloadComponent>
) {
    var meta: BundleMeta? = null

    /**
     * Equality and hashCode use only bundleId and componentList, so meta never affects them. The
     * list comparison is ordered and uses PreloadComponent.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadBundle) return false

        if (bundleId != other.bundleId) return false
        if (componentList != other.componentList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bundleId.hashCode()
        result = 31 * result + componentList.hashCode()
        return result
    }

    override fun toString(): String {
        return "KrnPreloadBundle(bundleId=$bundleId, componentList=$componentList)"
    }
}
