/*
 * Binds the asset grid fragment: inflates its layout, finds the list, the empty-state text, icon
 * and layout, and the loading view, then drops them all on release. The lookups in initViews and
 * the clears in releaseViews cover the same five fields.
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
import com.velbeno.gifshow.album.widget.LoadingView

class DefaultAlbumAssetFragmentViewBinder(fragment: Fragment) :
    AbsAlbumAssetFragmentViewBinder(fragment) {
    override fun initViews(rootView: View) {
        // findViewById returns null when the id is absent from the inflated layout, so each field
        // may stay null.
        recyclerView = rootView.findViewById(AlbumR.Id.album_view_list)
        textView = rootView.findViewById(AlbumR.Id.no_file_tv)
        imageView = rootView.findViewById(AlbumR.Id.no_file_icon)
        linearLayout = rootView.findViewById(AlbumR.Id.no_file_layout)
        loadingView = rootView.findViewById<LoadingView>(AlbumR.Id.loading_view)
    }

    /**
     * Clears every reference set in initViews so the binder keeps no views once the fragment's
     * view is gone.
     */
    override fun releaseViews() {
        recyclerView = null
        textView = null
        imageView = null
        linearLayout = null
        loadingView = null
    }

    /**
     * LayoutInflateUtils is tried first; only if it returns null is the same layout inflated
     * through the platform inflater. attachToRoot is false in both, so parent only supplies layout
     * params.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflateUtils.inflate(
            inflater.context,
            AlbumR.Layout2.ksa_photo_pick_img_fragment,
            parent,
            false
        ) ?: inflater.inflate(AlbumR.Layout2.ksa_photo_pick_img_fragment, parent, false)
    }

    /**
     * Always false, whatever model is passed, null included.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?) = false


}
