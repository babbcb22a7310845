/*
 * Reads photos and videos from the shared storage's MediaStore Files table, filtered by media type
 * and optionally by one exact path, and sorted by modification date, newest first. Each row goes
 * through toMedia. That step skips rows with no path or a path the limit options refuse, and
 * builds a QMedia from the rest. loadMedia streams the accepted items to a callback and returns
 * what is left in its working list, while findMedia returns the first accepted match. A failed
 * query counts as no rows, so callers get an empty list or null.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import com.velbeno.gifshow.album.AlbumLimitOptions
import com.velbeno.gifshow.models.QMedia
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reads the device's photos and videos from MediaStore, newest first.
 * type: 0 videos, 1 images, 2 both (the album's tab codes).
 */
class MediaLoader(private val context: Context, private val limitOption: AlbumLimitOptions) {

    /**
     * CopyOnWriteArrayList lets callers add or remove listeners while another thread iterates the
     * list, without locking.
     */
    private val listeners = CopyOnWriteArrayList<MediaListener>()

    fun getListeners(): MutableList<MediaListener> = listeners

    /**
     * Each item read is appended to a working list and handed to [onItem] with that list; the
     * callback may take items off or flush the list. Whatever is left in it is returned.
     * At most [maxLimit] items that pass the limits are read.
     */
    fun loadMedia(type: Int, maxLimit: Int, onItem: (MutableList<QMedia>, QMedia) -> Unit): MutableList<QMedia> {
        val list = ArrayList<QMedia>()
        // Only rows that toMedia accepts are counted, so skipped rows do not use up maxLimit; a
        // maxLimit of 0 reads nothing.
        var read = 0
        query(type, null)?.use { cursor ->
            while (read < maxLimit && cursor.moveToNext()) {
                val media = toMedia(cursor) ?: continue
                read++
                list.add(media)
                // The callback gets the same list instance that is returned, so whatever it
                // removes is missing from the result.
                onItem(list, media)
            }
        }
        Log.d(TAG, "loadMedia type=$type read=$read")
        return list
    }

    /** The item at this path if MediaStore still lists it and it passes the limits, else null. */
    fun findMedia(path: String, type: Int): QMedia? {
        // The path filter narrows the rows to that path, and the loop still moves past any row
        // that toMedia rejects.
        query(type, path)?.use { cursor ->
            while (cursor.moveToNext()) {
                toMedia(cursor)?.let { return it }
            }
        }
        return null
    }

    private fun query(type: Int, path: String?): Cursor? {
        // 0 selects videos, 1 images, and any other value both.
        val mediaTypes = when (type) {
            0 -> listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
            1 -> listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            else -> listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        }
        val args = ArrayList<String>()
        // For type 2 with a path, the selection is "media_type IN (?,?) AND _data = ?", and the
        // args hold the image and video codes followed by the path.
        val selection = StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE)
                .append(" IN (").append(mediaTypes.joinToString(",") { "?" }).append(")")
        mediaTypes.forEach { args.add(it.toString()) }
        if (path != null) {
            selection.append(" AND ").append(MediaStore.MediaColumns.DATA).append(" = ?")
            args.add(path)
        }
        // A RuntimeException from the resolver, such as a SecurityException without storage
        // permission, is logged and becomes null.
        return try {
            context.contentResolver.query(MediaStore.Files.getContentUri("external"), PROJECTION,
                    selection.toString(), args.toTypedArray(), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")
        } catch (e: RuntimeException) {
            Log.e(TAG, "query media failed", e)
            null
        }
    }

    private fun toMedia(cursor: Cursor): QMedia? {
        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) ?: return null
        if (!limitOption.isPathAllowed(path)) {
            return null
        }
        // Only video rows read DURATION; images get 0.
        val isVideo = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)) ==
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        val media = QMedia(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                path,
                if (isVideo) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)) else 0L,
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)) * 1000L,
                if (isVideo) QMedia.TYPE_VIDEO else QMedia.TYPE_IMAGE)
        media.mModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000L
        media.mSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
        media.setSize(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)))
        // The parent folder's name serves as the album name; it is null when the path has no
        // parent.
        media.mAlbum = File(path).parentFile?.name
        return media
    }

    companion object {
        private const val TAG = "MediaLoader"

        /**
         * Every column that toMedia reads with getColumnIndexOrThrow must be listed here, or that
         * call throws IllegalArgumentException.
         */
        private val PROJECTION = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT)
    }
}
