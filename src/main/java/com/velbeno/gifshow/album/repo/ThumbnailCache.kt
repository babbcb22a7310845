package com.velbeno.gifshow.album.repo

import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.models.QMedia
import java.io.File

/**
 * Where the album keeps the thumbnails it decoded itself, one file per source file version and size.
 */
object ThumbnailCache {
    private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "mov", "webm", "avi", "m4v")

    @JvmStatic
    fun getCacheFile(file: File, width: Int, height: Int): File {
        val dir = File(AlbumComponent.context.cacheDir, "album_thumbnails")
        val key = (file.absolutePath + "_" + file.lastModified()).hashCode().toUInt().toString(16)
        return File(dir, "${key}_${width}x$height.jpg")
    }

    @JvmStatic
    fun getThumbnailFile(videoFile: File, width: Int, height: Int): File = getCacheFile(videoFile, width, height)

    /** A media item for a file that MediaStore may not list yet, such as a photo just taken. */
    @JvmStatic
    fun createMediaByPath(path: String): QMedia {
        val file = File(path)
        val type = if (file.extension.lowercase() in VIDEO_EXTENSIONS) QMedia.TYPE_VIDEO else QMedia.TYPE_IMAGE
        return QMedia(path.hashCode().toLong(), path, 0L, file.lastModified(), type).apply {
            mModified = file.lastModified()
            mSize = file.length()
            mAlbum = file.parentFile?.name
        }
    }

    @JvmStatic
    fun isVideoFile(file: File) = file.extension.lowercase() in VIDEO_EXTENSIONS
}
