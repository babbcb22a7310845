/*
 * Binds one page of the media preview, choosing what to build from viewType: 0 is an image page, 1
 * an inflated player layout, 2 a player view built in code. createView picks the view and
 * initViews then finds the image views, which only type 0 needs.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

class DefaultPreviewItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsPreviewItemViewBinder(fragment, viewType) {
    /**
     * For viewType 1 or 2 nothing is looked up, so scaleImageView, zoomImageView and imageView
     * keep whatever values they held.
     */
    override fun initViews(rootView: View) {
        // only the image item layout carries these views
        if (viewType == 0) {
            scaleImageView = rootView.findViewById(AlbumR.Id.ksa_preview_image)
            zoomImageView = rootView.findViewById(AlbumR.Id.ksa_preview_image_2)
            imageView = rootView.findViewById(AlbumR.Id.preview_cover_image)
        }
    }

    override fun releaseViews() {
        // Adds nothing to the base class cleanup.
        super.releaseViews()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // With viewType 3, for example, no branch matches and IllegalArgumentException is thrown
        // with message "view type : 3 is wrong".
        return when (viewType) {
            0 -> inflater.inflate(
                AlbumR.Layout2.ksa_media_preview_image,
                parent,
                false
            )
            1 -> inflater.inflate(
                AlbumR.Layout2.ksa_media_preview_ijk_player,
                parent,
                false
            )
            // Built in code from the inflater's context, so unlike types 0 and 1 it takes no
            // layout params from parent.
            2 -> KsAlbumVideoSDKPlayerView(inflater.context)
            else -> throw IllegalArgumentException("view type : $viewType is wrong")
        }
    }

    /**
     * Never accepts a model, whatever viewType is.
     */
    override fun isModelAccepted(model: MediaPreviewViewModel?) = false

}
