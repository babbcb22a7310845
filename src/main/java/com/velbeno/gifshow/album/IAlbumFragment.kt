package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

/**
 * The album fragment as its hosts see it.
 */
interface IAlbumFragment {

    fun getBaseFragment(): Fragment

    fun setSelectListener(listener: AlbumSelectListener?)

    /** True when the fragment consumed the back press (e.g. it closed the album list). */
    fun handleBackPressed(): Boolean
}
