/*
 * A mutable data holder pairing text with an integer type and a string id.
 */
package com.kwai.photopick.album.ui.favorite

data class FavoritePhotoLabel(
    var text: String,
    var textType: Int,
    var id: String
)
