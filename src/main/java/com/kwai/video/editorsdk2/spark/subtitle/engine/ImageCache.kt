/*
 * Process-wide cache of decoded images keyed by string, reached only through getInstance. Entries
 * are evicted least-recently-used first. put never overwrites an existing key, and every lookup
 * that finds nothing logs a miss.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache

private const val TAG = "com.kwai.video.editorsdk2.spark.subtitle.engine.LruCache"

class ImageCache private constructor() {
    /**
     * LruCache's default sizeOf counts each entry as 1, so at most 30 entries are held.
     */
    private val cache: LruCache<String, Any> = object : LruCache<String, Any>(30) {}

    fun put(key:String, value: Any) {
        // This check goes through get, so inserting a new key also logs a miss.
        if (get(key) == null) {
            cache.put(key, value)
        }
    }
    operator fun get(key: String): Any? {
        val value: Any? = cache[key]
        if (value == null) {
            Log.d(TAG, "$TAG miss")
        }
        return value
    }

    fun getBitmap(key: String):Bitmap?{
        // as? yields null for a missing entry or a non-Bitmap value instead of throwing.
        return get(key) as? Bitmap
    }

    companion object {
        /**
         * The single instance is created eagerly when the companion is initialised.
         */
        private val instance = ImageCache()
        @JvmStatic
        fun getInstance(): ImageCache {
            return instance
        }
    }
}
