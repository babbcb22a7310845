/*
 * Persists thumbnails as JPEG files in a DiskLruCache under a thumb folder of the app's cache
 * directory. open must run before putBitmap or getBitmap, since the cache field is lateinit. Both
 * map a CacheKey to a hashed string through keyFor, so a changed file size or modification time
 * leads to a different entry.
 */
package com.kwai.editor_module.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.kwai.common.android.SystemUtils
import com.jakewharton.disklrucache.DiskLruCache
import com.kwai.common.codec.FileMd5
import com.kwai.common.io.CloseUtils
import com.kwai.common.lang.StringUtils
import java.io.File
import java.io.IOException

class ThumbnailDiskCache : ThumbnailStore {

    private lateinit var mDiskLruCache: DiskLruCache

    @Throws(IOException::class)
    override fun open(context: Context) {
        val cacheDir = resolveCacheDir(context, "thumb")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // One value per entry and a 30 MiB limit; passing the app version code makes DiskLruCache
        // discard old entries after an app update.
        mDiskLruCache = DiskLruCache.open(cacheDir, SystemUtils.getVersionCode(context), 1, 30L * 1024 * 1024)
    }

    private fun resolveCacheDir(context: Context, uniqueName: String): File {
        val cachePath: String
        // External cache is used when it exists and storage is mounted or not removable; otherwise
        // the internal cache directory is used.
        if (context.externalCacheDir != null &&
                (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                        !Environment.isExternalStorageRemovable())) {
            cachePath = context.externalCacheDir!!.path
        } else {
            cachePath = context.cacheDir.path
        }
        return File(File(cachePath), uniqueName)
    }

    override fun putBitmap(key: CacheKey, bitmap: Bitmap) {
        var editor: DiskLruCache.Editor? = null
        val hashedKey = keyFor(key)
        try {
            editor = mDiskLruCache.edit(hashedKey)
            val os = editor.newOutputStream(0)
            // use closes the stream before commit runs.
            os.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            editor.commit()
        } catch (ignore: Exception) {
            if (editor != null) {
                try {
                    editor.abort()
                } catch (ignore: Exception) {
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun getBitmap(key: CacheKey): Bitmap? {
        // A miss returns null, as does a stream BitmapFactory cannot decode; the stream is closed
        // either way.
        mDiskLruCache.get(keyFor(key))?.run {
            val inputStream = this.getInputStream(0)
            try {
                return BitmapFactory.decodeStream(inputStream)
            } finally {
                CloseUtils.close(inputStream)
            }
        }
        return null
    }


    private fun keyFor(key: CacheKey): String {
        // Fields are joined without separators, e.g. path /a.mp4, modified 7, size 30 and
        // timestamp 0 give /a.mp47300 before hashing.
        val joined: String = key.run { path + lastModifiedMs + size + timestampMs }
        val result: String = try {
            FileMd5.md5Hex(joined)
        } catch (e: Exception) {
            ""
        }
        // If hashing throws or yields nothing, CacheKey.hashCode is used as the key instead.
        return if (StringUtils.isEmpty(result)) {
            key.hashCode().toString()
        } else {
            result
        }
    }
}
