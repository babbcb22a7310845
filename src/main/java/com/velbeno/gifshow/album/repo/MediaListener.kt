package com.velbeno.gifshow.album.repo

/**
 * Told the size and the load progress of a media item, keyed by the item's identity hash.
 */
interface MediaListener {
    fun onMediaSize(identityHashCode: Long, width: Int, height: Int)

    fun onMediaProgress(identityHashCode: Long, progress: Long)
}
