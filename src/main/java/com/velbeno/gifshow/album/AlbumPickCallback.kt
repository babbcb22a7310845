package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.models.QMedia

/**
 * The host's callback on an embedded album fragment: the confirmed selection, the close, a media
 * click to preview, and the back press (true when the host consumed it).
 */
interface AlbumPickCallback {

    fun onSelectFinished(items: MutableList<ViewData>?, isOrigin: Boolean, uri: String?, filePath: String?,
                         albumName: String?)

    fun onClose()

    fun onPreview(item: QMedia?, tab: String?)

    fun onBackPressed(): Boolean
}
