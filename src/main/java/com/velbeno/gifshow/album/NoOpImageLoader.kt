/*
 * Satisfies ImageLoader2 with two overloads that return at once. Nothing is loaded and no listener
 * is called.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.net.Uri

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoadListener
import com.velbeno.gifshow.album.imageloader.ImageOptions
import com.velbeno.gifshow.album.imageloader.ImageScale

/**
 * Image loader that loads nothing.
 */
class NoOpImageLoader : ImageLoader2 {

    override fun loadImage(context: Context, uri: Uri, listener: ImageLoadListener?) = Unit

    /**
     * The view is not touched, so it keeps whatever it already shows.
     */
    override fun loadImage(
        imageView: CompatImageView,
        uri: Uri,
        options: ImageOptions?,
        scale: ImageScale?,
        listener: ImageLoadListener?
    ) = Unit

}
