package com.kwai.bigshot.net.parameter

/**
 * 收藏请求参数
 *
 *
 */
data class CollectRequestParam(

        /**
         * 作品ID
         */
        val itemId: String?,

        /**
         * 标识
         */
        val llsid: String?


) : Parameter()
