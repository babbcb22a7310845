/*
 * Decides whether a path or Media item refers to usable media by matching file extensions and, for
 * videos, by reading dimensions from the file itself. isValidMediaPath turns the IOException of
 * isValidMediaFile into false; isValidMediaFile checks existence first, accepts image extensions
 * outright and sends video extensions through getVideoDimensions and isValidSize. isValidMedia
 * skips file access when the Media is an image or already has positive width and height.
 */
package com.kwai.photopick.album.util

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Pair
import com.kwai.photopick.album.entity.Media
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

object MediaValidator {
    /**
     * Case-insensitive and matched against the whole path, so "IMG.JPG" passes but "a.jpg.tmp"
     * does not.
     */
    val imagePattern by lazy {
        Pattern.compile(".*\\.(jpe?g|bmp|png|heif|heic)$", Pattern.CASE_INSENSITIVE)
    }

    val excludedPathPattern by lazy {
        Pattern.compile(
            ".+/(KwaiVideo/\\.subtitles|KwaiVideo/\\.tmpCover|KwaiVideo/\\.tmpCoverDuringEditor|KwaiVideo/\\.background|KwaiVideo/\\.resourceDownload|assets|westeros-assets|Kwai-video/filter_resource|flow/(banner|filter.*|crash|imageAd|swipeCard))/.*|.+/tencent/WeixinWork/doc/offlineRes/",
            Pattern.CASE_INSENSITIVE
        )
    }

    val videoPattern by lazy {
        Pattern.compile(".*\\.(asf|avi|avs|m4v|mov|mp4|mpeg|wav|jif|3gp)$", Pattern.CASE_INSENSITIVE)
    }

    fun isValidMediaPath(path: String?): Boolean {
        try {
            return isValidMediaFile(path)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }

    @Throws(IOException::class)
    fun isValidMediaFile(path: String?): Boolean {
        // A null, empty or missing path returns false here, before any pattern is applied.
        if (!fileExists(path)) {
            return false
        }

        var retValue: Boolean
        if (isImagePath(path)) {
            retValue = true
        } else if (videoPattern.matcher(path).matches()) {
            val dimension = getVideoDimensions(path)
            // Unreadable dimensions (a null result) count as invalid, while a read failure
            // propagates as IOException.
            retValue = dimension?.let { isValidSize(it.first, it.second) } ?: false
        } else {
            retValue = false
        }

        return retValue
    }

    @Throws(IOException::class)
    fun isValidMedia(media: Media): Boolean {
        return when {
            media.type == Media.TYPE_IMAGE -> {
                true
            }
            media.width > 0 && media.height > 0 -> {
                isValidSize(media.width, media.height)
            }
            else -> {
                // Reached only for non-image media without positive width and height, so this path
                // reads the file and may throw.
                isValidMediaFile(media.path)
            }
        }
    }

    fun fileExists(path: String?): Boolean {
        var retValue = false
        if (!TextUtils.isEmpty(path)) {
            retValue = File(path).exists()
        }

        return retValue
    }

    fun isValidSize(width: Int, height: Int): Boolean {
        return true
    }

    fun isImagePath(path: String?) : Boolean {
        return imagePattern.matcher(path).matches()
    }

    @Throws(IOException::class)
    fun getVideoDimensions(path: String?): Pair<Int, Int>? {
        var retValue: Pair<Int, Int>? = null
        if (path != null) {
            try {
                val retriever = MediaMetadataRetriever()
                var height: String? = null
                var width: String? = null
                var rotate: String? = null
                try {
                    retriever.setDataSource(path)
                    height = retriever.extractMetadata(19)
                    width = retriever.extractMetadata(18)
                    rotate = retriever.extractMetadata(24)
                } finally {
                    retriever.release()
                }

                if (height != null && width != null) {
                    // A rotation of 90 or 270 swaps the pair, so a 1920x1080 stream rotated by 90
                    // yields (1080, 1920); a null rotation keeps width first.
                    retValue = when (rotate?.toInt()) {
                        90, 270 -> Pair(height.toInt(), width.toInt())
                        else -> Pair(width.toInt(), height.toInt())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // Any failure, including non-numeric metadata in toInt(), is rethrown wrapped in
                // IOException after the finally block has released the retriever.
                throw IOException(e)
            }
        }
        return retValue
    }
}
