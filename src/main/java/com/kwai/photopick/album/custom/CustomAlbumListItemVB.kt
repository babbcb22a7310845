/*
 * Binds one row of the album list to a custom flat layout: createView inflates it, bindViews hands
 * the base binder the title, photo-count subtitle and icon views, and unbindViews nulls all three.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.photopick.R
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

/**
 * type is passed straight to the base binder; this class does not read it.
 */
class CustomAlbumListItemVB(fragment: Fragment, type: Int) : AbsAlbumListItemViewBinder(fragment, type) {
    override fun unbindViews() {
        compatImageView = null
        subtitleView = null
        titleView = null
    }

    override fun bindViews(rootView: View) {
        titleView = rootView.findViewById(R.id.label)
        subtitleView = rootView.findViewById(R.id.photo_count)
        compatImageView = rootView.findViewById(R.id.icon)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedIntstanceData: Bundle?): View {
        return inflater.inflate(R.layout.custom_list_item_album_flat, parent, false)
    }

    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
