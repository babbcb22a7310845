/*
 * Gson-serializable pair of bundleId and versionCode, built from a BundleMeta through
 * fromBundleMeta; both fields are private and written only through the setters.
 */
package com.kuaishou.krn.response

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.model.BundleMeta

/**
 * bundleId: String
 * versionCode: Int
 */
class BundleConfig {
    @SerializedName("bundleId")
    private var bundleId: String? = null

    @SerializedName("versionCode")
    private var versionCode: Int? = 0

    fun setBundleId(bundleId: String?) {
        this.bundleId = bundleId
    }

    fun setVersionCode(versionCode: Int?) {
        this.versionCode = versionCode
    }

    companion object {
        fun fromBundleMeta(bundleMeta: BundleMeta?) : BundleConfig {
            val bundleConfig = BundleConfig()
            bundleConfig.setBundleId(bundleMeta?.bundleId)
            // A null bundleMeta leaves both fields null, replacing the versionCode default of 0
            // with null.
            bundleConfig.setVersionCode(bundleMeta?.versionCode)
            return bundleConfig
        }

    }
}
