package com.kwai.bigshot.net.parameter

/**
 * 删除作品请求参数
 *
 *
 */
data class DeleteVideoParam(

        /**
         * 作品ID
         */
        val itemId: String

) : Parameter()
