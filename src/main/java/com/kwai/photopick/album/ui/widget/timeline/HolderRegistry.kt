/*
 * Keeps ThumbnailHolders by string key, each paired with a flag; releaseHolders releases and
 * removes each holder, skipping flagged ones unless releaseAll is true.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.util.ArrayMap

class HolderRegistry {
    private val holders = ArrayMap<String, Pair<ThumbnailHolder, Boolean>>()

    fun releaseHolders(releaseAll: Boolean) {
        val iterator = holders.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!releaseAll && entry.value.second) {
                continue
            }
            entry.value.first.release()
            iterator.remove()
        }
    }
}
