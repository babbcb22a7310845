package com.velbeno.gifshow.album

import android.app.Activity
import android.os.Bundle
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.models.QMedia

/**
 * The host's listener on the album screen: a click on a media item, the confirmed selection when
 * the album returns its data, and the selection handed on to the next page otherwise.
 */
interface AlbumListener {

    fun onMediaClick(media: QMedia, extraData: Bundle?)

    fun onSelectResult(selectedList: List<ViewData>, activity: Activity?)

    fun onPushToNext(selectedList: List<ViewData>, notFull: Boolean, extraData: Bundle?,
                     nextPageParams: Bundle?, sessionId: String)
}
