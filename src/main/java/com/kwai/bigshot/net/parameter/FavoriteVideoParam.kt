package com.kwai.bigshot.net.parameter

/**
 * 点赞视频参数
 *
 *
 */
data class FavoriteVideoParam(

        /**
         * 作品ID
         */
        val itemId: String,

        /**
         * 标志
         */
        val llsid:String

) : Parameter()
