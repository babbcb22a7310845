package com.kwai.photopick.album.custom

import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.fromSelectableData
import com.velbeno.gifshow.album.selected.interact.SelectionController

/**
 * Returns a new list, empty when selectedItems is null; Media entries are added as they are,
 * others converted.
 */
fun SelectionController.getAll(): ArrayList<Media> {
    return ArrayList<Media>().apply {
        selectedItems?.forEach { vData ->
            if (vData is Media) {
                add(vData)
            } else {
                add(Media.create().fromSelectableData(vData))
            }
        }
    }
}

/**
 * Matches on path, first hit only; with no match, getSelectedIndex receives null.
 */
fun SelectionController.getPickedItemTag(media: Media): Int? {
    val item = selectedItems?.find { it.path == media.path }
    return getSelectedIndex(item)
}
