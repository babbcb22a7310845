package com.velbeno.gifshow.album.imageloader

import android.graphics.Bitmap

/**
 * Told the result of one image load.
 */
interface ImageLoadListener {
    fun onLoadSuccess(bitmap: Bitmap)

    fun onLoadFailed()
}
