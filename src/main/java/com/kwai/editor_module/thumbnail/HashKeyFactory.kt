/*
 * Builds an Int key from path and timestamp via Objects.hash; equal inputs give equal keys, but
 * distinct inputs may collide.
 */
package com.kwai.editor_module.thumbnail

import java.util.Objects

class HashKeyFactory : KeyFactory<Int> {
    override fun createKey(path: String, timestamp: Long): Int {
        return hashKey(path, timestamp)
    }

    fun hashKey(path: String, timestamp: Long): Int {
        return Objects.hash(path, timestamp)
    }
}
