package com.kwai.bigshot.materialcenter.viewmodel

/**
 * 默认素材
 */
data class DefaultMaterial(
    // 素材类型
    var materialType: Int = 0,
    // 默认素材Id
    var materialId: String? = null,
    // 默认素材是否已展示
    var isMaterialShowed: Boolean = false
)
