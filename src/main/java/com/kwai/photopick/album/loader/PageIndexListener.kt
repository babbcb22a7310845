package com.kwai.photopick.album.loader

/**
 * Told how many images the picker's loader has loaded so far.
 */
interface PageIndexListener {
    fun onPageChanged(count: Int)
}
