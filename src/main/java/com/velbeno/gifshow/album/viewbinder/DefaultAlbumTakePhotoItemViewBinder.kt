/*
 * Binds the take-photo cell in the album grid, inflating its camera item layout and finding a
 * content view and the take-photo layout.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class DefaultAlbumTakePhotoItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsAlbumTakePhotoItemViewBinder(fragment, viewType) {
    override fun initViews(rootView: View) {
        // The content view is the view with the unable_select_mask id.
        contentView = rootView.findViewById(AlbumR.Id.unable_select_mask)
        takePhotoView = rootView.findViewById(AlbumR.Id.ksa_take_photo_layout)
    }

    /**
     * Both fields are cleared, matching the two set in initViews.
     */
    override fun releaseViews() {
        contentView = null
        takePhotoView = null
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the parent is used only for layout params.
        return inflater.inflate(
            AlbumR.Layout2.ksa_list_item_album_camera,
            parent,
            false
        )
    }

    /**
     * Returns false for every model.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?) = false
}
