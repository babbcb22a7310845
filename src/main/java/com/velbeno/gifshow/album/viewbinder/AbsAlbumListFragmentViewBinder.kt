/*
 * Holds a nullable reference to the album list's RecyclerView for subclasses to set, and has no
 * other behavior.
 */
package com.velbeno.gifshow.album.viewbinder

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumListFragmentViewBinder(private val fragment: Fragment) :
    IAlbumViewBinder {

    var recyclerView: RecyclerView? = null


}
