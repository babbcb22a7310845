/*
 * Describes one component named in preload data, with optional launch options. Gson maps the name
 * and launchOptions keys.
 */
package com.kuaishou.krn.bundle.preload

import com.google.gson.annotations.SerializedName

/**
 * bundle预下载组件数据
 *
 */
class PreloadComponent(
    @SerializedName("name") val name: String,
    @SerializedName("launchOptions") val launchOptions: String?
) {
    override fun toString(): String {
        return "KrnPreloadComponent(name='$name', launchOptions='$launchOptions')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadComponent) return false

        if (name != other.name) return false
        if (launchOptions != other.launchOptions) return false

        return true
    }

    /**
     * Hashes both fields, matching equals. A null launchOptions counts as 0, so equal components
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (launchOptions?.hashCode() ?: 0)
        return result
    }
}
