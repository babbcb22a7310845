/*
 * Keeps the views of the album screen and passes the view-created and release calls on to an
 * optional selected-container binder. That binder must be attached through
 * bindSelectedContainerViewBinder before onViewCreated for it to get that call. If none is
 * attached, both calls do nothing.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
  var headerView: View? = null
  var viewPager: ViewPager? = null
  var tabView: View? = null
  var containerView: ViewGroup? = null
  var emptyView: View? = null
  var errorView: View? = null
  var loadingView: View? = null
  var footerView: View? = null
  var selectedContainerViewBinder: AbsSelectedContainerViewBinder? = null
    private set

  fun bindSelectedContainerViewBinder(viewBinder: AbsSelectedContainerViewBinder) {
    selectedContainerViewBinder = viewBinder
  }

  override fun onViewCreated(rootView: View) {
    selectedContainerViewBinder?.onViewCreated(rootView)
  }

  override fun release() {
    selectedContainerViewBinder?.apply {
      release()
    }
  }
}
