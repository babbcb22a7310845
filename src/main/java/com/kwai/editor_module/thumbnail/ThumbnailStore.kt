/*
 * Persistent bitmap store keyed by CacheKey; open must come first, and getBitmap may return null
 * when nothing is stored.
 */
package com.kwai.editor_module.thumbnail

import android.content.Context
import android.graphics.Bitmap
import java.io.IOException

interface ThumbnailStore {
    @Throws(IOException::class)
    fun open(context: Context)
    fun putBitmap(key: CacheKey, bitmap: Bitmap)
    @Throws(IOException::class)
    fun getBitmap(key: CacheKey): Bitmap?
}
