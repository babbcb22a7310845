/*
 * Works out the display width and height of an editor track asset. Each getter first asks
 * EditorSdk2Utils, and only when that gives zero or less does it probe the file itself. The probe
 * picks image decoding or MediaMetadataRetriever by file extension. The getter then halves the
 * axis that alphaInfo names. Both regex patterns are compiled on first use and kept in the object
 * for later calls.
 */
package com.kwai.video.editorsdk2.spark.util

import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

object ProjectUtil {
    private var imagePattern: Pattern? = null
    private var videoPattern: Pattern? = null
    @Throws(IOException::class)
    fun getTrackAssetWidth(asset: EditorSdk2.TrackAsset): Int {
        val width = EditorSdk2Utils.getTrackAssetWidth(asset)
        var result = width
        if (width <= 0) {
            result = probeSize(asset.assetPath).x
        }
        // alphaInfo为1时宽度减半
        return if (asset.alphaInfo == 1) result / 2 else result
    }
    @Throws(IOException::class)
    fun getTrackAssetHeight(asset: EditorSdk2.TrackAsset): Int {
        val height = EditorSdk2Utils.getTrackAssetHeight(asset)
        var result = height
        if (height <= 0) {
            result = probeSize(asset.assetPath).y
        }
        // alphaInfo为2时高度减半
        return if (asset.alphaInfo == 2) result / 2 else result
    }

    /**
     * 探测视频和图片资源的宽和高
     * 如果返回Point(0,0),说明无法探测资源的宽高信息
     */
    @Throws(IOException::class)
    private fun probeSize(file: String?): Point {
        var result = Point(0, 0)
        if (file != null && file.isNotEmpty() && File(file).exists()) {
            // isImageFile returns null only when no pattern is available; null and false both fall
            // through to the video branch.
            if (isImageFile(file) == true) {
                return readImageSize(file)
            } else {
                // A file with neither an image extension nor a listed video extension skips
                // probing and yields (0,0).
                val videoPattern = getVideoPattern() ?: return result
                val matcher = videoPattern.matcher(file) ?: return result
                if (matcher.matches()) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(file)
                        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        retriever.release()
                        // If either metadata key is missing, or a value is not an integer so
                        // parseInt throws into the catch, the result stays (0,0).
                        result = if (height != null && width != null)
                            Point(Integer.parseInt(width), Integer.parseInt(height)) else result
                    } catch (ignored: Exception) {
                    } finally {
                        retriever.release()
                    }
                    return result
                }
            }
        }
        return result
    }

    private fun isImageFile(file: String): Boolean? {
        val imagePattern = getImagePattern() ?: return null
        val matcher = imagePattern.matcher(file)
        return matcher?.matches()
    }

    /**
     * Compiled once and cached. Matching is case-insensitive and anchored at the end, so "a.JPG"
     * matches but "a.jpg.tmp" does not.
     */
    private fun getImagePattern(): Pattern? {
        if (imagePattern == null) {
            imagePattern = Pattern.compile(".*\\.(jpe?g|bmp|png)$", Pattern.CASE_INSENSITIVE)
        }
        return imagePattern
    }

    private fun getVideoPattern(): Pattern? {
        if (videoPattern == null) {
            videoPattern = Pattern.compile(
                ".*\\.(asf|avi|avs|m4v|mov|mp4|mpeg|wav|jif|3gp)$",
                Pattern.CASE_INSENSITIVE
            )
        }
        return videoPattern
    }

    private fun readImageSize(file: String): Point {
        val opt = BitmapFactory.Options()
        // Only the header is decoded, so no pixel buffer is allocated; outWidth and outHeight
        // carry the stored size.
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file, opt)
        var width = opt.outWidth
        var height = opt.outHeight
        try {
            val exif = ExifInterface(file)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            // EXIF orientations 6 and 8 store the image turned a quarter turn, so width and height
            // are swapped to give the upright size. If reading EXIF fails, the stored size is
            // kept.
            if (orientation == 6 || orientation == 8) {
                width = opt.outHeight
                height = opt.outWidth
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Point(width, height)
    }
}
