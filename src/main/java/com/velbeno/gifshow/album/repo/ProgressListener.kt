package com.velbeno.gifshow.album.repo

/**
 * One item's listener behind MediaListener: its size once known, then its load progress.
 */
interface ProgressListener {
    fun onSize(width: Int, height: Int)

    fun onProgress(progress: Long)
}
