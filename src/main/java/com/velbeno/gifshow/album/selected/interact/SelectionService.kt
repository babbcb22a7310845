package com.velbeno.gifshow.album.selected.interact

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.album.preview.PreviewConfig
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.base.livedata.ListLiveData

/**
 * The selection as the album's screens use it, beyond the SelectionController contract: the
 * observable count and list, limits, reordering and opening the preview of the selection.
 */
interface SelectionService: SelectionController {

    fun getSelectedCount(): MutableLiveData<Int>

    fun getSelectedList(): ListLiveData<ViewData>

    fun setSelectList(list: MutableList<ViewData>?)

    fun findSelectedPair(type: Int): Pair<Int, ViewData>?

    fun isSelectedIndex(type: Int): Boolean

    fun swapItems(fromIndex: Int, toIndex: Int)

    fun toggleSelect(item: ViewData): Boolean

    fun getSelectedPath(): String?

    fun isAllSelected(): Boolean

    fun isSelectEnabled(): Boolean

    fun getSelectedTotal(): Long

    fun isSelectedFull(): Boolean

    fun openSelect(fromFragment: Fragment, pos: Int, list: List<ViewData>?, mediaType: Int,
                   info: ShareViewInfo?, config: PreviewConfig?)
}
