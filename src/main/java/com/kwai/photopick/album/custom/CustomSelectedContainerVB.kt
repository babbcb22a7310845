/*
 * Binds the selected-media container to a custom layout and keeps a total-duration label in step
 * with the selection. bindViews hands the base binder its views, then observes the
 * AlbumAssetViewModel's selected list with the fragment as lifecycle owner, so updates stop when
 * that lifecycle ends.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.velbeno.gifshow.album.util.MediaUtils
import com.kwai.photopick.R
import com.kwai.photopick.album.util.ViewUtils
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.base.fragment.AlbumBaseFragment

class CustomSelectedContainerVB(fragment: Fragment) : AbsSelectedContainerViewBinder(fragment) {
    private lateinit var customDuration: TextView

    override fun bindViews(rootView: View) {
        // The !! calls here and on the next line and custom_duration throw at bind time if the
        // layout lacks these ids.
        mPickLayout = rootView.findViewById(R.id.picked_layout)!!
        mPickRecyclerView = rootView.findViewById(R.id.picked_recycler_view)!!
        confirmButton = rootView.findViewById(R.id.next_step)
        bottomContainer = rootView.findViewById(R.id.custom_title_area)
        headerView = rootView.findViewById(R.id.title_tv_wrapper)
        footerView = rootView.findViewById(R.id.right_container)
        customDuration = rootView.findViewById(R.id.custom_duration)!!
        ViewUtils.setVniTextTypeface(customDuration)

        // Requires the fragment to be an AlbumBaseFragment whose view model is an
        // AlbumAssetViewModel; either cast throws otherwise.
        val albumAssetViewModel = (fragment as AlbumBaseFragment).getViewModel() as AlbumAssetViewModel
        albumAssetViewModel.getSelectedList().observe(fragment, Observer {
            var duration = 0.0
            it.items.forEach {
                // Images add a fixed 2000 in place of their own duration; for two images and a
                // video of 3500 the sum is 7500, passed to formatDuration as a Long.
                duration += if (it.dataType == DataType.IMAGE) 2000L else it.duration
            }
            val d = "片段总时长   ${MediaUtils.formatDuration(duration.toLong())}"
            customDuration.text = d
        })
    }

    override fun unbindViews() {
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceData: Bundle?): View {
        return inflater.inflate(R.layout.custom_album_select_container, parent, false)
    }

    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
