package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.models.QMedia

/**
 * How AlbumFragment hands its result to the activity that hosts it: the confirmed list, or one
 * item picked in single-select mode.
 */
interface AlbumSelectListener {

    fun onSelectResult(targetSelectData: MutableList<ViewData>?, back: Boolean, tag: String?,
                       filterType: String?, filterId: String?)

    fun onSingleSelect(selectItem: QMedia?, directlyActivityId: String?)
}
