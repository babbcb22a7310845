/*
 * Wraps the banner list, which may be null when it is absent.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class BannerData(
    val banners: List<BannerInfo>?
) : BModel()
