package com.velbeno.gifshow.album.widget.preview

import android.view.View
import com.velbeno.gifshow.album.vm.viewdata.ViewData

/**
 * One page of the album's preview pager: the view that shows an item of type T.
 */
abstract class PreviewHolder<T : ViewData>(val itemView: View)
