/*
 * Supplies the default layout for the picker's bar of selected items. createView inflates the
 * layout without attaching it, and bindViews then looks up each child by id and stores it in
 * fields inherited from AbsSelectedContainerViewBinder.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.R.id
import com.velbeno.gifshow.album.R.layout
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

/**
 * 默认点的信息条
 */
class DefaultSelectedContainerViewBinder(fragment: Fragment) : AbsSelectedContainerViewBinder(fragment) {



  override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Passing false leaves attaching the view to its parent to the caller.
    return inflater.inflate(layout.ksa_photo_picker_v4, container, false)
  }

  override fun bindViews(rootView: View) {
    previewImage = rootView.findViewById(id.clock_icon)
    // The not-null assertions throw at once if the inflated layout lacks the picked layout or its
    // recycler view.
    mPickLayout = rootView.findViewById(id.picked_layout)!!
    mPickRecyclerView = rootView.findViewById(id.picked_recycler_view)!!
    titleText = rootView.findViewById(id.selected_duration)
    subtitleText = rootView.findViewById(id.selected_des)
    confirmButton = rootView.findViewById(id.next_step)
    bottomContainer = rootView.findViewById(id.custom_title_area)
    headerView = rootView.findViewById(id.title_tv_wrapper)
    footerView = rootView.findViewById(id.right_container)
  }

  override fun canSelect(viewModel: AlbumAssetViewModel): Boolean {
    return false
  }

  /**
   * Does nothing, so the views stored by bindViews are not cleared here.
   */
  override fun unbindViews() = Unit

}
