/*
 * Builds a new Media from any ViewData and ignores the receiver. The id and creation time come
 * from a QMedia or a Media source, and default to "0" and 0L otherwise. The type code maps IMAGE
 * to 0, VIDEO to 1 and any other type to -1. Only a Media source also has its extra fields copied
 * onto the result.
 */
package com.kwai.photopick.album.entity

import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.models.QMedia

fun Media.fromSelectableData(selectable: ViewData):Media{
        val isQMedia = selectable is QMedia
            // The QMedia id is turned into a string to fit the id that Media takes.
            val id = if(isQMedia)((selectable as QMedia).id).toString()
            else if(selectable is Media) selectable.id else "0"
            val created = if(isQMedia) (selectable as QMedia).created
            else if(selectable is Media) selectable.created else 0L
            return Media(
                id,
                selectable.path,
                selectable.duration,
                created,
                when (selectable.dataType) {
                    DataType.IMAGE -> 0
                    DataType.VIDEO -> 1
                    else -> -1
                }
            ).apply {
                if(selectable is Media){
                    this.albumArtUrl = selectable.albumArtUrl
                    this.artist = selectable.artist
                    this.downloading = selectable.downloading
                    this.ext = selectable.ext
                    this.isFavorite = selectable.isFavorite
                    this.favoriteType = selectable.favoriteType
                    this.mediaStatus = selectable.mediaStatus
                    this.categoryTitle = selectable.categoryTitle
                }
            }
}
