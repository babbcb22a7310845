/*
 * Predicates for picking QMedia by directory key and by type code; type code 2 accepts every item
 * and unknown codes accept none.
 */
package com.velbeno.gifshow.album.vm

import com.velbeno.gifshow.models.QMedia
import java.io.File

object MediaFilter {

    fun matchesFilter(item: QMedia, key: String?): Boolean {
        if (key.isNullOrEmpty())
            return true

        // For path /a/b/c.jpg, key /a/b passes because the path contains it and it contains the
        // parent /a/b.
        return item.path.contains(key as CharSequence)
                && key.contains((File(item.path).parent))
    }

    fun matchesType(item: QMedia, type: Int): Boolean {
        return when (type) {
            0 -> item.type == 1 || item.type == 2
            1 -> item.type == 0
            2 -> true
            else -> false
        }
    }
}
