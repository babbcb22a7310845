/*
 * Recursively walks the DCIM, Pictures and Movies folders under the external storage root, keeping
 * image files by extension and video files by ThumbnailCache's check. Files found twice are
 * dropped, and the rest are sorted newest first. Each file becomes a QMedia built from its path,
 * and videos get their duration read from the file. Unlike loadMedia, the number of items is not
 * capped.
 */
package com.velbeno.gifshow.album.repo

import android.media.MediaMetadataRetriever
import android.os.Environment
import com.velbeno.gifshow.models.QMedia
import java.io.File

/**
 * The rescan: walks the camera, picture and movie folders of the shared storage for media files
 * that MediaStore may not list yet, newest first, handing them out like MediaLoader.loadMedia.
 */
class QMediaOutsideRepository {
    private val imageExtensions = setOf("jpg", "jpeg", "png", "webp", "gif", "heic", "bmp")

    fun loadOutsideMedia(onItem: (MutableList<QMedia>, QMedia) -> Unit): MutableList<QMedia> {
        val root = Environment.getExternalStorageDirectory()
        // distinct removes files reached twice, and sorting by lastModified descending keeps the
        // newest first.
        val files = listOf(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES)
                .map { File(root, it) }
                .flatMap { dir -> dir.walkTopDown().filter { it.isFile && isMedia(it) }.toList() }
                .distinct()
                .sortedByDescending { it.lastModified() }
        val list = ArrayList<QMedia>()
        for (file in files) {
            val media = ThumbnailCache.createMediaByPath(file.absolutePath)
            if (media.isVideo) {
                // Duration comes from the file's own metadata, because createMediaByPath leaves it
                // at 0.
                media.duration = readDuration(file)
            }
            list.add(media)
            onItem(list, media)
        }
        return list
    }

    private fun isMedia(file: File) =
            file.extension.lowercase() in imageExtensions || ThumbnailCache.isVideoFile(file)

    private fun readDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            // The duration is 0 when the key is missing, is not a number, or the data source
            // throws; finally releases the retriever on every path.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }
}
