package com.velbeno.gifshow.album.vm

import com.velbeno.gifshow.album.vm.viewdata.ViewData

/**
 * The select states AlbumAssetViewModel.getSelectState answers (ViewData.state*).
 */
object SelectStatus {
    /** The item may be selected. */
    @JvmStatic
    fun selectable(): Int = ViewData.stateNormal
}
