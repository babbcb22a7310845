/*
 * Adds a slot to the item binder for the view of the take-photo grid cell.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import androidx.fragment.app.Fragment

abstract class AbsAlbumTakePhotoItemViewBinder(
  fragment: Fragment,
  viewType: Int
) : AbsAlbumItemViewBinder(
    fragment,
    viewType
) {

  var takePhotoView: View? = null
}
