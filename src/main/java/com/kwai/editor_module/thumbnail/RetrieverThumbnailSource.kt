/*
 * Produces thumbnails without the editor SDK, in two ways chosen by MimeTypes.hasAlternateType on
 * the path. Matching paths are decoded as whole files with rotation applied, cropped to size and
 * kept in a 50-entry memory cache; other paths are read through a MediaMetadataRetriever cached
 * per path, which release frees.
 */
package com.kwai.editor_module.thumbnail

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import androidx.collection.LruCache
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.mime.MimeTypes
import java.io.IOException
import java.util.HashMap

internal class RetrieverThumbnailSource : ThumbnailSource {
    private val retrievers = HashMap<String, MediaMetadataRetriever>()
    /**
     * Keyed by path alone, so a later request for the same path returns the first bitmap whatever
     * its timestamp or size; androidx LruCache counts entries here, not bytes.
     */
    private val frameCache = LruCache<String, Bitmap>(50)

    override fun getThumbnail(request: ThumbnailRequest): ThumbnailResponse {
        if (MimeTypes.getInstance().hasAlternateType(request.path)) {
            var bitmap = frameCache.get(request.path)
            if (bitmap == null) {
                bitmap = BitmapUtils.decodeBitmapFileWithRotation(request.path, true)
                if (bitmap != null) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                }
                if (bitmap != null) {
                    frameCache.put(request.path, bitmap)
                }
            }
            return if (bitmap != null) {
                ThumbnailResponse(request, bitmap)
            } else {
                ThumbnailResponse(request, null)
            }
        } else {
            val retriever = getRetriever(request.path)
            // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000; OPTION_CLOSEST_SYNC
            // returns the nearest sync frame, which can sit before or after that time.
            val frameAtTime = retriever.getFrameAtTime(request.timestampMs * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (frameAtTime == null) {
                return ThumbnailResponse(request, null)
            } else {
                val bitmap = if (request.crop) {
                    ThumbnailUtils.extractThumbnail(frameAtTime, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                } else {
                    BitmapUtils.scaleBitmap(frameAtTime, request.width, request.height)
                }
                return ThumbnailResponse(request, bitmap)
            }
        }
    }

    private fun getRetriever(path: String): MediaMetadataRetriever {
        return retrievers[path] ?: MediaMetadataRetriever().also {
            try {
                // A path that cannot be opened is released and not cached, and the exception
                // propagates out of getThumbnail to the caller.
                it.setDataSource(path)
            } catch (e: RuntimeException) {
                it.release()
                throw e
            }
            retrievers[path] = it
        }
    }

    @Throws(IOException::class)
    override fun release() {
        // Only retrievers are released; frameCache keeps its bitmaps.
        for (retriever in retrievers.values) {
            retriever.release()
        }
        retrievers.clear()
    }
}
