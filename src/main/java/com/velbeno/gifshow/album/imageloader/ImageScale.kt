package com.velbeno.gifshow.album.imageloader

/**
 * Identifies the version of a media item whose thumbnail is loaded (its id and modification
 * time), so a changed file is not served a stale thumbnail.
 */
abstract class ImageScale(val id: Long, val modified: Long) {
    val key: String
        get() = "${id}_$modified"
}
