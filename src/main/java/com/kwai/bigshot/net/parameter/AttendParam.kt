package com.kwai.bigshot.net.parameter

/**
 * 关注用户参数
 *
 *
 */
data class AttendParam(

        /**
         * 用户ID
         */
        val uid:String

) : Parameter()
