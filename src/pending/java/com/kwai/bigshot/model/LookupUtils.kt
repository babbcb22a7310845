/*
 * Helpers for lookup filter models. They provide a shared "none" entry, build filter paths, and
 * derive download and material paths from the resource URL under the lookup material directory.
 */
package com.kwai.bigshot.model

import com.kwai.bigshot.utils.PathUtil
import com.kwai.common.io.FileNameUtils
import java.io.File

val NONE: LookupModel = LookupModel("none").also {
    it.categoryName = "无"
    it.categoryId = "none"
    it.name = "无滤镜"
    it.config = LookupConfig("无滤镜", 0f, 0, filters = emptyList())
}

/**
 * Compares with == against the shared NONE value, which calls LookupModel's equals.
 */
val LookupModel.isNone: Boolean
    get() = this == NONE

fun LookupConfig.getFilterPaths(): Array<String?> {
    // Each filter path is joined under this config's path with the platform file separator.
    return this.filters.map {
        (this.path + File.separator + it.path)
    }.toTypedArray()
}

fun LookupConfig.toSdkFilterType(): Int {
    return this.filterType
}

fun LookupModel.getDownloadPath(): String? {
    val resourceUrl = this.resourceUrl ?: return null
    val idx = resourceUrl.lastIndexOf("/")
    val fileName = if (idx > -1) resourceUrl.substring(idx + 1) else this.resourceUrl
    return PathUtil.getLookupMaterialDir() + fileName
}

fun LookupModel.getMaterialPath(): String? {
    val path = this.getDownloadPath()

    path ?: return null
    // Cuts the path at the extension index from FileNameUtils; a path without an extension is kept whole.
    val idx = FileNameUtils.indexOfExtension(path)
    return if (idx >= 0) path.substring(0, idx) else path
}
