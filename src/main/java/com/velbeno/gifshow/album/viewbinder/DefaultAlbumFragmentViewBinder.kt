/*
 * Binds the main picker fragment: inflates its layout with the same two-step fallback as the asset
 * binder, then fills the pager, tab, title bar, header, footer and state views. initViews and
 * releaseViews each run the base class's version first, then set or clear the fields owned here.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.LayoutInflateUtils
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class DefaultAlbumFragmentViewBinder(fragment: Fragment) :
    AbsAlbumFragmentViewBinder(fragment) {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // If LayoutInflateUtils yields null, the platform inflater builds the same layout, so a
        // View is always returned or inflation throws.
        return LayoutInflateUtils.inflate(
            inflater.context,
            AlbumR.Layout2.ksa_photo_picker_v4,
            parent,
            false
        ) ?: inflater.inflate(AlbumR.Layout2.ksa_photo_picker_v4, parent, false)
    }

    override fun initViews(rootView: View) {
        // The base lookups run before the subclass assigns its own fields, so any field set by
        // both ends up with the value assigned here.
        super.initViews(rootView)
        headerView = rootView.findViewById(AlbumR.Id.left_btn)
        viewPager = rootView.findViewById(AlbumR.Id.view_pager)
        tabView = rootView.findViewById(AlbumR.Id.album_list_container)
        containerView = rootView.findViewById(AlbumR.Id.photo_picker_title_bar)
        emptyView = rootView.findViewById(AlbumR.Id.album_list_divider)
        errorView = rootView.findViewById(AlbumR.Id.bottom_container)
        loadingView = rootView.findViewById(AlbumR.Id.tabs)
        footerView = rootView.findViewById(AlbumR.Id.preview_frame_cover)
    }

    override fun releaseViews() {
        // Base cleanup runs first; the six fields below are then cleared here.
        super.releaseViews()

        headerView = null
        viewPager = null
        emptyView = null
        containerView = null
        tabView = null
        footerView = null
    }

    /**
     * Never accepts a model, null included.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?) = false

}
