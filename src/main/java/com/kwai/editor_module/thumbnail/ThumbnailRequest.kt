/*
 * Describes one thumbnail to produce and builds its CacheKey at construction by reading the file's
 * size and last-modified time.
 */
package com.kwai.editor_module.thumbnail

import java.io.File

class ThumbnailRequest(
        val path: String,
        timestamp: Long,
        val width: Int,
        val height: Int,
        val crop: Boolean = true,
        private val firstFrame: Boolean = false,
        val index: Int = 0
) {

    val cacheKey: CacheKey = CacheKey()

    init {
        this.cacheKey.apply {
            this.path = this@ThumbnailRequest.path
            val file = File(this@ThumbnailRequest.path)
            // A missing file gives size 0 and modification time 0, so its key depends only on path
            // and timestamp.
            if (file.exists()) {
                this.size = file.length()
                this.lastModifiedMs = file.lastModified()
            } else {
                this.size = 0
                this.lastModifiedMs = 0
            }
        }.timestampMs = timestamp
    }

    /**
     * Reads back the timestamp stored in cacheKey; the constructor's timestamp is kept nowhere
     * else.
     */
    val timestampMs
        get() = cacheKey.timestampMs
}
