/*
 * Supplies the default layout for one selected item in the sideways-scrolling preview strip.
 * createView inflates it without attaching it, bindViews stores the thumbnail, scale layout, label
 * and delete mask in inherited fields, and unbindViews sets those fields back to null.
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
 * 默认左右滑动选中的预览图
 */
class DefaultSelectedItemViewBinder(fragment: Fragment, viewType: Int) :
  AbsSelectedItemViewBinder(fragment, viewType) {

  override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(layout.ksa_list_item_selected_img_video, container, false)
  }

  override fun bindViews(rootView: View) {
    thumbnail = rootView.findViewById(id.media_preview)
    scaleLayout = rootView.findViewById(id.scale_layout)
    label = rootView.findViewById(id.media_duration)
    selectMask = rootView.findViewById(id.delete_img)
  }

  /**
   * Setting each field to null drops this binder's references to the views stored by bindViews.
   */
  override fun unbindViews() {
    thumbnail = null
    label = null
    scaleLayout = null
    selectMask = null
  }

  /**
   * Always returns false, whatever the view model holds.
   */
  override fun canSelect(viewModel: AlbumAssetViewModel): Boolean {
    return false
  }

}
