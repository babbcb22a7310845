package com.velbeno.gifshow.album.imageloader

import android.net.Uri
import com.velbeno.gifshow.album.impl.AlbumComponent

/**
 * Loads album images through the image loader the host set up with the album.
 */
object ImageLoader2 {
    @JvmStatic
    @JvmOverloads
    fun displayImage(view: CompatImageView, uri: Uri, options: ImageOptions?, scale: ImageScale? = null) {
        AlbumComponent.imageLoader.loadImage(view, uri, options, scale, null)
    }
}
