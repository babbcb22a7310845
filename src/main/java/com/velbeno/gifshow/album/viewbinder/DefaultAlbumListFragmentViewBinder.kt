/*
 * Binds the album list fragment, whose single managed view is a recycler view found after
 * inflation and cleared on release.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class DefaultAlbumListFragmentViewBinder(fragment: Fragment) : AbsAlbumListFragmentViewBinder(fragment) {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the caller decides where the returned view is added.
        return inflater.inflate(
            AlbumR.Layout2.ksa_fragment_album_list_layout,
            parent,
            false
        )
    }

    override fun releaseViews() {
        recyclerView = null
    }

    /**
     * The field stays null if the layout has no view with this id.
     */
    override fun initViews(rootView: View) {
        recyclerView = rootView.findViewById(AlbumR.Id.recycler_view)
    }

    /**
     * Returns false for every model.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?) = false
}
