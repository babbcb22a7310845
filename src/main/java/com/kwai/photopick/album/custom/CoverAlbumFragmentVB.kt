/*
 * Supplies the view layer for the cover-picking album screen. createView inflates
 * cover_album_home_fragment, and bindViews lets the base class bind first and then fills the
 * inherited view fields from AlbumR ids. unbindViews runs the base unbind and then nulls the
 * fields it owns. Returning false from isModelAccepted means no asset model is accepted here.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.photopick.R
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class CoverAlbumFragmentVB(fragment: Fragment) : AbsAlbumFragmentViewBinder(fragment)  {
    override fun unbindViews() {
        super.unbindViews()
        headerView = null
        viewPager = null
        emptyView = null
        containerView = null
        tabView = null
        footerView = null
    }
    /**
     * Each inherited field gets the view with the AlbumR id shown, exactly as assigned here, so
     * moving an id changes which view the base class treats as header, pager and so on.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        headerView = rootView.findViewById(AlbumR.Id.left_btn)
        viewPager = rootView.findViewById(AlbumR.Id.view_pager)
        tabView = rootView.findViewById(AlbumR.Id.album_list_container)
        containerView = rootView.findViewById(AlbumR.Id.photo_picker_title_bar)
        emptyView = rootView.findViewById(AlbumR.Id.album_list_divider)
        errorView = rootView.findViewById(AlbumR.Id.bottom_container)
        loadingView = rootView.findViewById(AlbumR.Id.tabs)
        footerView = rootView.findViewById(AlbumR.Id.preview_frame_cover)

    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate( R.layout.cover_album_home_fragment,container,false)
    }

    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
