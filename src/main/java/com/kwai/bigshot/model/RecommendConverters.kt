/*
 * Converts recommended material data into the photo picker's Media and category types, and back
 * again. Each category becomes a RecommendMediaCategory whose medias come from toMedia.
 * changeToRecommendInfo maps a Media back into a RecommendInfo using the same type codes.
 */
package com.kwai.bigshot.model

import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.RecommendMediaCategory

fun RecommendCategoryData.changeToRecommendMediaCategory(): List<RecommendMediaCategory> {
    return this.materials.map {
        val name = it.name
        val id = it.id
        val medias = it.materials?.map {
            it.toMedia()
        } ?: mutableListOf<Media>()
        RecommendMediaCategory(id, name, medias)
    }
}

private fun RecommendInfo.toMedia(): Media {

    // Images keep this fixed duration, and only videos take theirs from materialExt.
    var duration = 2000L
    val type: Int
    if (this.materialType == 112) {//图片
        type = 0//image
    } else {//视频
        type = 1//video
        duration = this.materialExt.duration
    }

    val path = this.resourceUrl!!.substringBefore('?').substringBefore('#')
            .let { if (it.contains("://")) it.substringAfter("://").substringAfter('/', "") else it }
    val fileName = path.substringAfterLast('/')
    // The extension keeps its dot, e.g. ".mp4", and a name without a dot gives an empty extension.
    val ext = fileName.lastIndexOf('.').let { if (it >= 0) fileName.substring(it) else "" }

    return Media.create()
            .setId(this.resourceId ?: "")
            .setType(type)
            .setDuration(duration.toDouble())
            .setWidth(this.materialExt.width)
            .setHeight(this.materialExt.height)
            .setName(this.name)
            .setAlbumArtUrl(this.coverUrl)
            .setHash(this.resourceMd5)
            .setExt(ext)
            .setMediaUrl(this.resourceUrl)
}

fun Media.changeToRecommendInfo(): RecommendInfo {
    val info = RecommendInfo()
    info.id = this.id
    info.coverUrl = this.albumArtUrl
    // Reverses toMedia: type 0 maps back to 112 and any other type maps to 111.
    info.materialType = if (this.type == 0) 112 else 111
    info.name = this.name
    info.resourceMd5 = this.hash
    info.resourceUrl = this.mediaUrl
    val materialExt = MaterialExt()
    // The double duration is truncated to a Long.
    materialExt.duration = this.duration.toLong()
    materialExt.width = this.width
    materialExt.height = this.height
    info.materialExt = materialExt
    return info
}
