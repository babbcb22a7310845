/*
 * Wraps PhotoPickInitParams for the favorites part of the picker. create builds an instance only
 * when showFavorite accepts the params' source and otherwise returns null. getMediaType turns
 * mimeType into an integer code.
 */
package com.kwai.photopick.album.entity.params

import android.content.Context
import android.content.Intent

class FavoriteInitParams(
    val photoPickInitParams: PhotoPickInitParams
) {
    companion object {
        fun create(
            context: Context,
            intent: Intent,
            photoPickInitParams: PhotoPickInitParams
        ): FavoriteInitParams? =
            when {
                showFavorite(photoPickInitParams.source) -> FavoriteInitParams(
                    photoPickInitParams
                )
                else -> null
            }

        private fun showFavorite(source: String): Boolean {
            return true
        }

        fun getMediaType(
            photoPickInitParams: PhotoPickInitParams
        ): Int {
            // PICTURE maps to 0, VIDEO maps to 1, and ALL falls to the else branch as -1.
            return when (photoPickInitParams.mimeType) {
                MimeType.PICTURE -> 0
                MimeType.VIDEO -> 1
                else -> -1
            }
        }
    }
}
