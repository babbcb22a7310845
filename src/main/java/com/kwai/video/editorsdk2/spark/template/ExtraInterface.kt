/*
 * Declares what a template host supplies: the built-in AE resource directory, and font file paths
 * looked up by font id.
 */
package com.kwai.video.editorsdk2.spark.template

interface ExtraInterface {
    //获取AE内建资源目录路径
    val aeBuiltinResPath: String
    // 根据font id list获取字体路径的映射
    fun getFontPathsById(fontIdList: List<String>): Map<String, String>
}
