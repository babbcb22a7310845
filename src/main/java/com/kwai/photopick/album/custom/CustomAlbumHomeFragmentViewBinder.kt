/*
 * Binds the album home screen to a custom layout and reads a pick mode from the activity's
 * AlbumAssetViewModel. Work on the tab strip and pager is posted to the tab view's queue, so it
 * runs after bindViews returns. In template pick mode each page selection is forwarded to the
 * parent AlbumFragment. unbindViews clears the base-class view fields that bindViews set.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.kwai.photopick.R
import com.kwai.photopick.album.entity.params.PickMode
import com.velbeno.gifshow.album.R as AlbumR
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class CustomAlbumHomeFragmentViewBinder(fragment: Fragment) : AbsAlbumHomeFragmentViewBinder(fragment) {
    private lateinit  var tabs : View

    override fun bindViews(rootView: View) {
        viewPager = rootView.findViewById(AlbumR.id.view_pager)
        scrollableLayout = rootView.findViewById(AlbumR.id.scrollable_layout)
        tabView = rootView.findViewById(AlbumR.id.top_custom_area)
        tabs = rootView.findViewById(AlbumR.id.tabs)!!
        // The ViewModel is scoped to the activity, so this reads the same option holder that other
        // album fragments of that activity share; activity!! throws if the fragment is detached.
        val bundle = ViewModelProvider(fragment.activity!!).get(
          AlbumAssetViewModel::class.java).albumOptionHolder.customOption.extraParams
        // Falls back to 0 when extraParams is null, and Bundle.getInt also yields 0 for a missing
        // key.
        val pickMode = bundle?.getInt("pick_mode") ?: 0
        tabs.post {
            (tabs as? PagerSlidingTabStrip)?.apply {
                scrollToTab(0, 1)
            }
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The bundle value must be the ordinal of PickMode.TEMPLATE to match; the cast
                    // below throws if the parent is not an AlbumFragment.
                    if (pickMode == PickMode.TEMPLATE.ordinal) {
                        val parentFragment = fragment.parentFragment as AlbumFragment
                        parentFragment.onTemplatePageSelected()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
          }
    }

    override fun unbindViews() {
        viewPager = null
        scrollableLayout = null
        tabView = null
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceData: Bundle?): View {
        return inflater.inflate(R.layout.custom_home_fragment_layout, parent, false)
    }

    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
