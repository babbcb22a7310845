/*
 * Supplies the view layer for the main custom album picker, and is open so it can be extended.
 * bindViews binds the inherited fields from R ids, then reads the initial tab and pick mode from
 * the activity-scoped AlbumAssetViewModel's extras. After layout it jumps to that tab and starts
 * listening for page changes, so that returning to the first tab in template mode refreshes the
 * template list.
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
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

open class CustomAlbumFragmentVB(fragment: Fragment) : AbsAlbumFragmentViewBinder(fragment) {
    override fun unbindViews() {
        super.unbindViews()
        headerView = null
        viewPager = null
        emptyView = null
        containerView = null
        tabView = null
        footerView = null
    }
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        headerView = rootView.findViewById(R.id.left_btn)
        viewPager = rootView.findViewById(R.id.view_pager)
        tabView = rootView.findViewById(R.id.album_list_container)
        containerView = rootView.findViewById(R.id.photo_picker_title_bar)
        emptyView = rootView.findViewById(R.id.album_list_divider)
        errorView = rootView.findViewById(R.id.bottom_container)
        loadingView = rootView.findViewById(R.id.tabs)
        footerView = rootView.findViewById(R.id.preview_frame_cover)
        val albumAssetViewModel = ViewModelProvider((fragment.activity)!!).get(
            AlbumAssetViewModel::class.java
        )
        val extras = albumAssetViewModel.albumOptionHolder.customOption.extraParams
        // A missing bundle or key gives tab 0; Bundle.getInt also returns 0 for an absent key.
        val init_tab_pos = extras?.getInt("init_tab_pos") ?:0

        val extras1 = ViewModelProvider((fragment.activity)!!).get(
            AlbumAssetViewModel::class.java
        ).albumOptionHolder.customOption.extraParams
        val mode= extras1?.getInt("pick_mode") ?:0


        // Posted so that the pager and tab strip have been laid out before the page is changed.
        loadingView?.post {
            // The jump is made without animation. Since the listener is added afterwards, this
            // first selection never triggers refreshTemplate.
            viewPager?.setCurrentItem(init_tab_pos, false)
            (loadingView as? PagerSlidingTabStrip)?.scrollToTab(0, 1)
           viewPager?.addOnPageChangeListener( object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // pick_mode is compared with the ordinal of PickMode.TEMPLATE, so the stored
                    // value must follow the enum's declaration order.
                    if (mode== PickMode.TEMPLATE.ordinal && position==0) {
                        (fragment as AlbumFragment).refreshTemplate();
                    }

                }
            })
        }


    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate( R.layout.custom_photo_picker_v4,container,false)
    }

    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {
        return false
    }

}
