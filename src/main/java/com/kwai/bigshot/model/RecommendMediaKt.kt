package com.kwai.bigshot.model

import com.kwai.bigshot.photopick.recommend.RecommendDownloader
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.RecommendMediaCategory

/**
 * Recommended materials shown in the album: one album category per server category, in server
 * order. Each item becomes a favorite-style Media (its cover is the album art, its resource URL the
 * media URL, its path the local file once downloaded), and toRecommendInfo turns it back.
 */
fun RecommendCategoryData.toRecommendMediaCategories(): List<RecommendMediaCategory> {
    return materials.map { category ->
        RecommendMediaCategory(
            category.id,
            category.name,
            category.materials.orEmpty().map { it.toRecommendMedia(category.name) }
        )
    }
}

fun RecommendInfo.toRecommendMedia(categoryTitle: String): Media {
    val type = if (materialType == RecommendInfo.TYPE_IMAGE) Media.TYPE_IMAGE else Media.TYPE_VIDEO
    val media = Media(id, RecommendDownloader.getLocalPath(this) ?: "", materialExt.duration, 0L, type,
        materialExt.width, materialExt.height)
        .setName(name)
        .setMediaUrl(resourceUrl)
        .setAlbumArtUrl(coverUrl)
        .setFavorite(true)
    media.categoryTitle = categoryTitle
    return media
}

fun Media.toRecommendInfo(): RecommendInfo {
    val media = this
    return RecommendInfo().apply {
        id = media.id ?: ""
        name = media.name
        coverUrl = media.albumArtUrl
        resourceUrl = media.mediaUrl
        materialType = if (media.type == Media.TYPE_IMAGE) RecommendInfo.TYPE_IMAGE else RecommendInfo.TYPE_VIDEO
        materialExt = MaterialExt().apply {
            width = media.width
            height = media.height
            duration = media.duration.toLong()
        }
    }
}
