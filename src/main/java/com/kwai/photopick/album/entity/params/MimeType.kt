package com.kwai.photopick.album.entity.params

/**
 * 需要挑选的媒体类型
 */
enum class MimeType {
    /**
     * 图 视频 都可以选
     */
    ALL,

    /**
     * 只支持图片
     */
    PICTURE,

    /**
     * 只支持视频
     */
    VIDEO
}
