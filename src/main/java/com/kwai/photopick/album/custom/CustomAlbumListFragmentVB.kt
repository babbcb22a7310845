/*
 * Supplies the album-list fragment with its own layout and hands the base binder the RecyclerView
 * from it; unbindViews drops that reference again.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.photopick.R
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class CustomAlbumListFragmentVB(fragment: Fragment) : AbsAlbumListFragmentViewBinder(fragment) {
    override fun unbindViews() {
        recyclerView = null
    }

    override fun bindViews(rootView: View) {
        // R.id.recycler_view must exist in the layout inflated by createView, or the field stays
        // null.
        recyclerView = rootView.findViewById(R.id.recycler_view)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceData: Bundle?): View {
        return inflater.inflate(R.layout.custom_fragment_album_list_layout, parent, false)
    }

    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
