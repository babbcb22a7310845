/*
 * Contract for turning a file path and timestamp into a cache key of type T.
 */
package com.kwai.editor_module.thumbnail

interface KeyFactory<T> {
    fun createKey(path: String, timestamp: Long): T
}
