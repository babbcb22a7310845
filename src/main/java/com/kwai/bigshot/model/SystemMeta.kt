/*
 * Holds an optional home video URL and an optional sinaRedirectUrl.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class SystemMeta(
    val homeVideoUrl: String?,
    var sinaRedirectUrl: String?
) : BModel()
