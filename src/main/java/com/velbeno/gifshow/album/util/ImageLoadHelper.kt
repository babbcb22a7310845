/*
 * Shows image and video thumbnails through ImageLoader2 and prefers a thumbnail file that exists
 * on disk. Both loaders copy the given ImageOptions and add the target size, the local flag and
 * the source path. displayThumbnail always sets the placeholder before starting the load. Videos
 * without such a file try ThumbnailCache next, then decode from the video itself.
 */
package com.velbeno.gifshow.album.util

import android.net.Uri
import android.text.TextUtils
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoader2
import com.velbeno.gifshow.album.imageloader.ImageOptions
import com.velbeno.gifshow.album.imageloader.ImageScale
import com.velbeno.gifshow.album.repo.ThumbnailCache
import java.io.File

fun loadImageThumbnail(imageView: CompatImageView,
                       thumbnailPath: String,
                       defDrawable: Int,
                       width: Int,
                       height: Int,
                       ratio: Float,
                       thumbnailFile: File?,
                       imageOptions: ImageOptions?) {
    // This is false for a null or missing file. That is why the later !! only runs when
    // thumbnailFile is non-null.
    val useLocal = thumbnailFile?.exists() ?: false
    val thumbnailOptions = ImageOptions.Builder(imageOptions).width(width).height(height)
        .enable(true).local(useLocal).path(thumbnailPath).build()
    displayThumbnail(imageView,
                     defDrawable,
                     File(if (useLocal) thumbnailFile!!.absolutePath else thumbnailPath),
                     ratio,
                     thumbnailOptions)

}

fun loadVideoThumbnail(
    imageView: CompatImageView,
    videoPath: String,
    defDrawable: Int,
    width: Int,
    height: Int,
    ratio: Float,
    thumbnailFile: File?,
    scale: ImageScale?,
    imageOptions: ImageOptions?
) {
    val useLocal = thumbnailFile?.exists() ?: false
    val thumbnailOptions = ImageOptions.Builder(imageOptions).width(width).height(height)
        .enable(true).local(useLocal).path(videoPath).build()
    if (useLocal) {
        displayThumbnail(imageView, defDrawable, thumbnailFile!!, ratio, thumbnailOptions)
    } else {
        // With no local thumbnail and an empty path, the function returns without even setting a
        // placeholder.
        if (TextUtils.isEmpty(videoPath)) return
        val videoFile = File(videoPath)
        // The cache file is keyed by video and requested size, so the same video at another size
        // misses the cache.
        val cacheFile = ThumbnailCache.getThumbnailFile(videoFile, width, height)
        if (cacheFile.exists()) {
            displayThumbnail(imageView, defDrawable, cacheFile, ratio, thumbnailOptions)
        } else {
            imageView.setPlaceHolder(defDrawable, ratio)
            val uri = Uri.fromFile(videoFile)
            // Only this branch passes scale; displayThumbnail loads without it.
            ImageLoader2.displayImage(imageView, uri, thumbnailOptions, scale)
        }
    }
}

private fun displayThumbnail(view: CompatImageView, defDrawable: Int, thumbnail: File, ratio: Float, imageOptions: ImageOptions) {
    view.setPlaceHolder(defDrawable, ratio)
    ImageLoader2.displayImage(view, Uri.fromFile(thumbnail), imageOptions)
}
