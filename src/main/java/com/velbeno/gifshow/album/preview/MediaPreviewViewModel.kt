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
        val old = info.selectIndex
        if (old >= 0) items.forEach { if (it.selectIndex > old) it.selectIndex -= 1 }
        info.selectIndex = if (old >= 0) -1 else items.count { it.selectIndex >= 0 }
        currentIndex.value = currentIndex.value
    }

    /** Set when a binder asks the preview to close (true: the selection made here stands). */
    val closeEvent = MutableLiveData<Boolean>()

    fun isCurrentSelected(): Boolean = getSelectIndex() >= 0

    fun toggleSelect() = toggleCurrent()

    fun getCurrentItem(): MediaPreviewInfo = items[currentIndex.value ?: 0]

    fun getSelectIndex(): Int = current()?.selectIndex ?: -1

    fun close(keepSelection: Boolean) {
        closeEvent.value = keepSelection
    }
}
