package com.velbeno.gifshow.album.selected.interact

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.kwai.library.widget.popup.toast.Toasts
import com.velbeno.gifshow.album.preview.PreviewConfig
import com.velbeno.gifshow.album.util.MediaUtils
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.album.vm.viewdata.isVideoType
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.utility.Log

/**
 * The album's selection: the ordered list of picked items, checked against the limit options
 * (count, single select, video durations). AlbumAssetViewModel passes every selection call here.
 * Empty slots (EmptyQMedia, template mode) hold places in the list and are filled with
 * changeSelectItem.
 */
class SelectionDelegate(private val albumOptionHolder: AlbumOptionHolder) {

    val selectedListLiveData = ListLiveData<ViewData>()

    /** The number of picked items (empty slots not counted). */
    val selectedCountLiveData = MutableLiveData<Int>()

    private val listenerHub = SelectListenerHub()

    init {
        albumOptionHolder.fragmentOption.selectedList?.let {
            if (it.isNotEmpty()) setSelectList(ArrayList<ViewData>(it))
        }
        selectedCountLiveData.value = pickedCount()
    }

    private val limit get() = albumOptionHolder.limitOption

    private val maxCount: Int
        get() = if (limit.isSingleSelect) 1 else limit.maxCount

    private fun items(): MutableList<ViewData> = selectedListLiveData.items ?: mutableListOf()

    private fun pickedCount(): Int = items().count { it !is EmptyQMedia }

    private fun onChanged() {
        selectedCountLiveData.value = pickedCount()
        listenerHub.notifyListChanged(items())
    }

    fun setSelectList(list: MutableList<ViewData>?) {
        selectedListLiveData.setAll(list ?: emptyList())
        onChanged()
    }

    /**
     * The first selected entry of the given type with its index: 0 video, 1 image, -1 an empty
     * slot still to be filled.
     */
    fun findSelectedPair(type: Int): Pair<Int, ViewData>? {
        items().forEachIndexed { index, item ->
            val matches = when (type) {
                -1 -> item is EmptyQMedia
                0 -> item !is EmptyQMedia && item.isVideoType
                1 -> item !is EmptyQMedia && !item.isVideoType
                else -> false
            }
            if (matches) return Pair(index, item)
        }
        return null
    }

    /**
     * Adds the item at the end when the limits allow it; a refused item shows the limit's tip and
     * leaves the selection as it is. Single select replaces the item picked before.
     */
    fun selectItem(item: ViewData): Boolean {
        if (isSelectedItem(item)) return false
        val state = getSelectState(item)
        if (state != ViewData.stateNormal) {
            showTip(state)
            return false
        }
        if (limit.isSingleSelect && pickedCount() > 0) {
            selectedListLiveData.setAll(listOf(item))
        } else {
            val slot = findSelectedPair(-1)
            if (slot != null) {
                selectedListLiveData[slot.first] = item
            } else {
                selectedListLiveData.add(item)
            }
        }
        MediaUtils.updateClipDuration(item)
        listenerHub.notifySelected(item)
        onChanged()
        return true
    }

    fun changeSelectItem(item: ViewData, index: Int, notifyAllSelected: Boolean): Boolean {
        if (index !in items().indices) {
            Log.w(TAG, "changeSelectItem: index $index out of ${items().size}")
            return false
        }
        selectedListLiveData[index] = item
        listenerHub.notifySelectedAt(item, index)
        if (notifyAllSelected) onChanged() else selectedCountLiveData.value = pickedCount()
        return true
    }

    fun isSelectedItem(item: ViewData): Boolean = indexOfItem(item) >= 0

    fun isSelectedIndex(type: Int): Boolean = findSelectedPair(type) != null

    val selectedItems: MutableList<ViewData>
        get() = items()

    fun indexOfItem(item: ViewData): Int =
        items().indexOfFirst { it !is EmptyQMedia && it.path == item.path }

    fun swapItems(fromIndex: Int, toIndex: Int) {
        if (fromIndex !in items().indices || toIndex !in items().indices) return
        selectedListLiveData.swap(fromIndex, toIndex)
        listenerHub.notifyMoved(fromIndex, toIndex)
    }

    /** Unselects a selected item, selects another one; true when the selection changed. */
    fun toggleSelect(item: ViewData): Boolean {
        val index = indexOfItem(item)
        if (index >= 0) {
            selectedListLiveData.removeAt(index)
            onChanged()
            return true
        }
        return selectItem(item)
    }

    val selectedPath: String?
        get() = items().firstOrNull { it !is EmptyQMedia }?.path

    val isAllSelected: Boolean
        get() = items().none { it is EmptyQMedia } && isSelectedFull

    val isSelectEnabled: Boolean
        get() = !isSelectedFull

    val selectedTotal: Long
        get() = MediaUtils.getSelectedDuration(albumOptionHolder.fragmentOption.isMaxDurationUseSdk,
            items().filter { it !is EmptyQMedia })

    val isSelectedFull: Boolean
        get() = findSelectedPair(-1) == null && pickedCount() >= maxCount

    /**
     * Normal for a selected item and for one the limits accept; short duration for a video below
     * the enabled minimum; disabled for a video above the maximum, or when the selection is full
     * (single select can always swap its one item).
     */
    fun getSelectState(item: ViewData): Int {
        if (isSelectedItem(item)) return ViewData.stateNormal
        if (item.isVideoType) {
            if (limit.isMinDurationEnabled && item.duration < limit.minDuration) {
                return ViewData.stateShortDuration
            }
            if (item.duration > limit.maxDuration) return ViewData.stateDisabled
        }
        if (!limit.isSingleSelect && isSelectedFull) return ViewData.stateDisabled
        return ViewData.stateNormal
    }

    private fun showTip(state: Int) {
        val info = albumOptionHolder.albumErrorInfo
        val text = when {
            state == ViewData.stateShortDuration -> limit.tooShortToast ?: info?.minDurationText
            isSelectedFull -> info?.maxCountText
            else -> info?.tipText
        }
        if (!text.isNullOrEmpty()) Toasts.makeToast(text)
    }

    /**
     * Opens the preview of list at pos over the fragment's activity, through the preview creator
     * of the options. The shared-view position (info) is not used by this preview.
     */
    @Throws(IllegalArgumentException::class)
    fun openSelect(fromFragment: Fragment, pos: Int, list: List<ViewData>?, mediaType: Int,
                   info: ShareViewInfo?, config: PreviewConfig?) {
        require(!list.isNullOrEmpty() && pos in list.indices) { "no item at $pos to preview" }
        val activity = fromFragment.activity ?: throw IllegalArgumentException("fragment not attached")
        val bundle = (config ?: PreviewConfig()).toBundle(Bundle())
        bundle.putInt(PreviewConfig.KEY_POSITION, pos)
        bundle.putInt(PreviewConfig.KEY_MEDIA_TYPE, mediaType)
        bundle.putSerializable(PreviewConfig.KEY_LIST, ArrayList(list))
        val fragment = albumOptionHolder.previewIntentConfig.createFragment(bundle).getPreviewFragment()
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(PREVIEW_TAG)
            .commitAllowingStateLoss()
    }

    fun release() {
        listenerHub.clearListeners()
    }

    companion object {
        private const val TAG = "SelectionDelegate"
        const val PREVIEW_TAG = "album_preview"
    }
}
