/*
 * Declares what a page host in the album pager provides: its index, a fragment factory, transform
 * and position setters, a listener slot and an active flag.
 */
package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

interface AlbumPageHost {
    fun getPageIndex(): Int

    fun createFragment(vararg args: Any?): Fragment

    fun updateTransform(scale: Float, left: Int, top: Int, ratio: Float)

    fun setPosition(position: Int)

    fun setListener(listener: AlbumListener?)

    fun isActive(): Boolean
}
