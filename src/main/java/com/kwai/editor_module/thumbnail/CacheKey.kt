/*
 * Mutable identity of a thumbnail: file path, its last-modified time and size, and the frame
 * timestamp, compared on all four fields.
 */
package com.kwai.editor_module.thumbnail

import androidx.core.util.ObjectsCompat

class CacheKey {
    var path: String? = null
    var lastModifiedMs: Long = 0
    var size: Long = 0
    var timestampMs: Long = 0

    /**
     * Because the fields are mutable and feed hashCode, a key must not change while it sits in a
     * hashed collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as CacheKey
        return lastModifiedMs == other.lastModifiedMs &&
                size == other.size &&
                timestampMs == other.timestampMs &&
                path == other.path
    }

    override fun hashCode(): Int {
        return ObjectsCompat.hash(path, lastModifiedMs, size, timestampMs)
    }

    /**
     * Only path and timestamp are printed; size and modification time are left out.
     */
    override fun toString(): String {
        return "CacheKey{path='$path', timestampMs=$timestampMs}"
    }
}
