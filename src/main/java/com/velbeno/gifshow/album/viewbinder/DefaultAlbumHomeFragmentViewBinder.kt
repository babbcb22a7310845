/*
 * Binds the album home fragment, inflating its layout directly and finding the view pager,
 * scrollable layout and top area that serves as the tab view.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class DefaultAlbumHomeFragmentViewBinder(fragment: Fragment) :
    AbsAlbumHomeFragmentViewBinder(fragment) {
    override fun initViews(rootView: View) {
        viewPager = rootView.findViewById(AlbumR.Id.view_pager)
        scrollableLayout = rootView.findViewById(AlbumR.Id.scrollable_layout)
        tabView = rootView.findViewById(AlbumR.Id.top_custom_area)
    }

    /**
     * Clears the same three fields initViews sets.
     */
    override fun releaseViews() {
        viewPager = null
        scrollableLayout = null
        tabView = null
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the platform inflater only, without the LayoutInflateUtils step used by other
        // binders here.
        return inflater.inflate(AlbumR.Layout2.ksa_album_default_fragment, parent, false)
    }

    /**
     * Always false for any model.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?) = false
}
