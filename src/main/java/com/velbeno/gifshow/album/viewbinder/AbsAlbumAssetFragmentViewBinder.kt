/*
 * Holds nullable references to the views of an asset grid screen (a list, a text, an image, a
 * layout and a loading indicator) for subclasses to fill. It also offers an overridable empty-view
 * rule that returns true for any view model, including null.
 */
package com.velbeno.gifshow.album.viewbinder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.widget.LoadingView
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumAssetFragmentViewBinder(private val fragment: Fragment) : IAlbumViewBinder {
  var recyclerView: RecyclerView? = null
  var textView: TextView? = null
  var imageView: ImageView? = null
  var linearLayout: LinearLayout? = null
  var loadingView: LoadingView? = null

  /** Whether the grid shows its empty view when it has no media. */
  open fun shouldShowEmpty(albumAssetViewModel: AlbumAssetViewModel?): Boolean = true
}
