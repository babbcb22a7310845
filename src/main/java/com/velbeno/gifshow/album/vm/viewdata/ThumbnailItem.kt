/*
 * View data that exposes an optional file to show as its thumbnail.
 */
package com.velbeno.gifshow.album.vm.viewdata

import java.io.File

interface ThumbnailItem : ViewData {
    val thumbnailFile: File?
}
