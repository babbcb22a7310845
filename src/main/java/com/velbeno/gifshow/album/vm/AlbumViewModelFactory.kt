/*
 * Supplies AlbumAssetViewModel instances built with a shared AlbumOptionHolder; create ignores
 * modelClass and always returns that type through an unchecked cast.
 */
package com.velbeno.gifshow.album.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder

class AlbumViewModelFactory (private val albumOptionHolder: AlbumOptionHolder):
        ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AlbumAssetViewModel(albumOptionHolder) as T
    }
}
