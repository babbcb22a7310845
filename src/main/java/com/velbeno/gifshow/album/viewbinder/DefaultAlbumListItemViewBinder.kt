/*
 * Binds one row in the album list: inflates a flat item layout and finds its title label, photo
 * count text and icon image.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

/**
 * viewType is only handed to the base class here.
 */
class DefaultAlbumListItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsAlbumListItemViewBinder(fragment, viewType) {
    /**
     * Each lookup yields null when the id is missing, leaving that field null.
     */
    override fun initViews(rootView: View) {
        titleView = rootView.findViewById(AlbumR.Id.label)
        subtitleView = rootView.findViewById(AlbumR.Id.photo_count)
        compatImageView = rootView.findViewById(AlbumR.Id.icon)
    }

    /**
     * Clears all three fields set in initViews, so none keeps the row's views after release.
     */
    override fun releaseViews() {
        titleView = null
        subtitleView = null
        compatImageView = null
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to parent, so the adapter can add the row itself.
        return inflater.inflate(
            AlbumR.Layout2.ksa_list_item_album_flat,
            parent,
            false
        )
    }

    /**
     * Always false, null included.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?) = false

}
