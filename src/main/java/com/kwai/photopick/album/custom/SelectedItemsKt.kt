package com.kwai.photopick.album.custom

import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.fromSelectableData
import com.velbeno.gifshow.album.selected.interact.SelectionController
import com.velbeno.gifshow.album.vm.viewdata.ViewData

/**
 * Returns a new list, empty when selectedItems is null; Media entries are added as they are,
 * others converted.
 */
fun SelectionController.getAllMedia(): ArrayList<Media> {
    return ArrayList<Media>().apply {
        getSelectedItems().forEach { vData ->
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
    val item = getSelectedItems().find { it.path == media.path }
    return item?.let { indexOfItem(it) }
}

/**
 * Puts the item back at its index in the selection, so that the selection's observers redraw it;
 * an item that is not selected is left out.
 */
fun SelectionController.updateItem(item: ViewData) {
    val index = indexOfItem(item)
    if (index >= 0) {
        changeSelectItem(item, index, true)
    }
}
