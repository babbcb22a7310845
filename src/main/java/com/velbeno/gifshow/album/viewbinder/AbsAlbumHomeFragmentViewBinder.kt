/*
 * Holds nullable references to the home screen's scrollable layout, view pager and tab view, set
 * by subclasses. It adds no behavior of its own.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velbeno.gifshow.album.widget.ScrollableLayout
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumHomeFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
  var scrollableLayout: ScrollableLayout? = null
  var viewPager: ViewPager? = null
  var tabView: View? = null
}
