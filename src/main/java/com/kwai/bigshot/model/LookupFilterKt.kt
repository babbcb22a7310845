/*
 * Keeps one shared “none” filter model and derives lookup paths: SDK render paths come from the
 * config, and the download and unpacked paths come from the resource URL's file name.
 */
package com.kwai.bigshot.model

import com.kwai.bigshot.utils.MaterialHelper
import java.io.File

private val noneModel: LookupModel = LookupModel("none").apply {
    categoryName = "无"
    categoryId = "none"
    name = "无滤镜"
    config = LookupConfig("无滤镜", 0.0f, 0, filters = emptyList())
}

/**
 * 获取“无滤镜”实例
 */
fun getNoneModel() = noneModel

/**
 * 判断是否是无滤镜
 */
fun LookupModel.isNone(): Boolean {
    return this == noneModel
}

/**
 * 获取滤镜的sdk识别使用的递进渲染的滤镜路径
 */
fun LookupConfig.getFilterPaths(): Array<String> {
    // A config path "p" with filters "a" and "b" gives ["p/a", "p/b"] on Android, in list order.
    return filters.map { path + File.separator + it.path }.toTypedArray()
}

fun LookupConfig.toSdkFilterType(): Int {
    return filterType
}

/**
 * 获取下载后保存到本地的滤镜在本地存储的绝对路径
 */
fun LookupModel.getDownloadPath(): String? {
    return resourceUrl?.let {
        val index = it.lastIndexOf("/")
        // "x/y/f.zip" yields "f.zip", and a URL with no slash is used whole.
        val fileName = if (index > -1) {
            it.substring(index + 1)
        } else {
            it
        }
        MaterialHelper.getDownloadDir() + fileName
    }
}

/**
 * 获取下载后解压到本地的滤镜资源路径
 */
fun LookupModel.getMaterialPath(): String? {
    return getDownloadPath()?.let {
        val start = com.kwai.common.io.FileNameUtils.indexOfExtension(it)
        // Drops the extension, so ".../f.zip" becomes ".../f", and a name without one is returned
        // unchanged.
        if (start > -1) it.substring(0, start) else it
    }
}
