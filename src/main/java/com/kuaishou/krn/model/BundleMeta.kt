/*
 * Holds one bundle's metadata as read by Gson under the shown keys. Only bundleId, md5 and
 * versionCode are constructor properties, so the data class's generated equals, hashCode and copy
 * use those three alone; the body fields are set afterwards.
 */
package com.kuaishou.krn.model

import com.google.gson.annotations.SerializedName
import java.io.File

data class BundleMeta(
    @JvmField @SerializedName("bundleId") val bundleId: String? = null,
    @JvmField @SerializedName("md5") val md5: String? = null,
    @JvmField @SerializedName("versionCode") val versionCode: Int = 0,
) {
    @JvmField
    @SerializedName("version")
    var version: String? = null

    @JvmField
    @SerializedName("url")
    var url: String? = null

    @JvmField
    var bundleFile: File? = null

    @JvmField
    @SerializedName("taskId")
    var taskId: Long = -1

    var componentList: MutableSet<String>? = mutableSetOf()

    fun hasComponents(): Boolean = componentList != null && componentList.isNullOrEmpty().not()

    /**
     * Written out by hand because the generated toString would list only the three constructor
     * properties and leave out the body fields.
     */
    override fun toString(): String {
        return "BundleMeta(bundleId=$bundleId, md5=$md5, versionCode=$versionCode, taskId=$taskId, version=$version, url=$url, bundleFile=$bundleFile, componentList=$componentList)"
    }

}
