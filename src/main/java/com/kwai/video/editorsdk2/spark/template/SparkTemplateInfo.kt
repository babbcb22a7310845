/*
 * Wraps a parsed template project together with its canvas size, duration, resource directory and
 * replaceable assets, which callers fill in after construction.
 */
package com.kwai.video.editorsdk2.spark.template

import com.kwai.video.editorsdk2.spark.proto.nano.SparkTemplateModels

/**
 *    代表一份可以被EditorSdk调用的模板工程文件信息
 */
class SparkTemplateInfo(val sparkTemplateProject: SparkTemplateModels.SparkTemplateProject) {
    var projectWidth: Int = 0
    var projectHeight: Int = 0
    var projectDuration: Double = 0.0
    /**
     *  素材的资源地址
     */
    var resDir: String = ""
    /**
     * Until a list is assigned, the getter returns a new empty list on each read, so items added
     * to it are dropped.
     */
    var replaceableAssets: MutableList<SparkReplaceableAsset>
        get() = replaceableAssetList ?: mutableListOf()
        set(value) {
            replaceableAssetList = value
        }
    private var replaceableAssetList: MutableList<SparkReplaceableAsset>? = null
}
