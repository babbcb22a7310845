package com.kwai.bigshot.net.parameter

/**
 * 发布作品入参
 *
 *
 */
data class FeedPublishParam(
        /**
         * 发布类型
         */
        val type: Int?,

        /**
         * 作品ID
         */
        val itemId: String?,

        /**
         * 作品标题
         */
        val title: String?,

        /**
         * 作品描述
         */
        val description: String?,

        /**
         * 第三方信息
         */
        val tokens: List<String>?,

        /**
         *作品视频宽
         */
        val width: Int?,

        /**
         * 作品视频高
         */
        val height: Int?,

        /**
         * 作品视频的时长
         */
        val playTime: Int?,

        /**
         * 背景音乐Id
         */
        val musicId: String?,

        /**
         * 取用户作品的id
         */
        val getItemId: String?,

        /**
         * 用户自录音频
         */
        val selfAudio: String?,

        /**
         * script.json字符串
         */
        val scriptJson: String?,

        /**
         * 视频文件zip压缩包地址
         */
        val zipUrl: String?

) : Parameter()
