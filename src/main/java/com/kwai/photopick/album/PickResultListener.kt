/*
 * Callback that a host activity implements to receive picked media with their time ranges, modes
 * and extra.
 */
package com.kwai.photopick.album

import com.kwai.photopick.album.entity.MediaExp
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.SelectMode

interface PickResultListener {
    fun onPicked(
        mediaItems: List<MediaExp>,
        pickMode: PickMode,
        selectMode: SelectMode,
        extra:Any?
    )
}
