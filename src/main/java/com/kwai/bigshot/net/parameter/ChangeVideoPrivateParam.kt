package com.kwai.bigshot.net.parameter

/**
 * 设置作品是否公开
 *
 *
 */
data class ChangeVideoPrivateParam(

        /**
         * 作品ID
         */
        val itemId: String,

        /**
         * 可见性
         */
        val status: Int

) : Parameter()
