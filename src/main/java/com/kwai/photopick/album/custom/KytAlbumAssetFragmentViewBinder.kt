/*
 * Binds the album asset list screen: it inflates its own layout and assigns the list, empty-state
 * text, icon and container, and loading view to the base binder's fields. unbindViews nulls those
 * same five fields, so no reference to a destroyed view is kept. shouldShowEmpty answers false
 * whatever the view model holds.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.photopick.R
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class KytAlbumAssetFragmentViewBinder(fragment: Fragment) :
  AbsAlbumAssetFragmentViewBinder(fragment) {
  override fun bindViews(v: View) {
    recyclerView = v.findViewById(R.id.album_view_list)
    textView = v.findViewById(R.id.no_file_tv)
    imageView = v.findViewById(R.id.no_file_icon)
    linearLayout = v.findViewById(R.id.no_file_layout)
    loadingView = v.findViewById(R.id.loading_view)
  }

  override fun unbindViews() {
    recyclerView = null
    textView = null
    imageView = null
    linearLayout = null
    loadingView = null
  }

  override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.ky_photo_pick_img_fragment, container, false)
  }

  /**
   * The answer is false even for a null or empty view model.
   */
  override fun shouldShowEmpty(albumAssetViewModel: AlbumAssetViewModel?): Boolean {
    return false
  }
}
