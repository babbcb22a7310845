/*
 * Host-supplied factory that may return a PreviewHolder for a media item, or null.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.album.widget.preview.PreviewHolder

interface IPreviewItem {

    fun createPreviewItemView(position: Int, media: ViewData): PreviewHolder<out ViewData>?

}
