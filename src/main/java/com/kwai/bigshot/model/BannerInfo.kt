/*
 * One banner: Gson fills linkUrl from "url" and imageUrl from "resourceUrl", and isVip has a
 * Kotlin default of false.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class BannerInfo(
    // bannerId
    val id: String,
    // 判断是否会员
    val isVip: Boolean = false,
    // 点击banner的跳转链接
    @SerializedName(value = "url")
    val linkUrl: String,
    // banner图片链接
    @SerializedName(value = "resourceUrl")
    val imageUrl: String
) : BModel()
