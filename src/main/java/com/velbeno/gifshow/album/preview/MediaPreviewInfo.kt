package com.velbeno.gifshow.album.preview

import com.velbeno.gifshow.models.QMedia
import java.io.Serializable

/**
 * One page of the preview: its media and its place in the selection (-1 when not selected).
 */
data class MediaPreviewInfo(val media: QMedia, var selectIndex: Int = -1) : Serializable
