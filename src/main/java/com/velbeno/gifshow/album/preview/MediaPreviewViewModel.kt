package com.velbeno.gifshow.album.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The preview's pages and the page shown; selecting here marks the page's selectIndex, which the
 * album reads back through AlbumAssetViewModel.syncPreviewInfo.
 */
class MediaPreviewViewModel : ViewModel() {

    val items = ArrayList<MediaPreviewInfo>()

    val currentIndex = MutableLiveData<Int>()

    var selectable: Boolean = true

    fun current(): MediaPreviewInfo? = currentIndex.value?.let { items.getOrNull(it) }

    /** Selects or unselects the page shown; a selected page takes the next free index. */
    fun toggleCurrent() {
        val info = current() ?: return
        info.selectIndex = if (info.selectIndex >= 0) -1 else items.count { it.selectIndex >= 0 }
        currentIndex.value = currentIndex.value
    }
}
