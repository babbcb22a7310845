/*
 * A mutable data holder for one nullable text value, with value equality.
 */
package com.kwai.photopick.album.ui.favorite

data class FavoriteHeadItem(
    var text: String?
)
