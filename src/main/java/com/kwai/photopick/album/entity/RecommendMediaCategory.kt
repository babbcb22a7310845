/*
 * Serializable category with an id, a title and a media list that can be replaced.
 */
package com.kwai.photopick.album.entity

import java.io.Serializable

data class RecommendMediaCategory(
    val categoryId: String,
    val categoryTitle: String,
    var mediaList: List<Media>
) : Serializable
