/*
 * Describes a video resource by a nullable path and ratio plus an alpha flag.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class VideoResource(
    var path: String?,
    var ratio: String?,
    var hasAlpha: Boolean //true 就是提取透明通道，false 就是普通显示
) : BModel()
