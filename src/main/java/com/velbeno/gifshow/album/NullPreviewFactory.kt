/*
 * Supplies no preview view: createPreviewItemView returns null for every position and media item.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.album.widget.preview.PreviewHolder

class NullPreviewFactory : IPreviewItem {
    override fun createPreviewItemView(position: Int, media: ViewData): PreviewHolder<out ViewData>? = null
}
