/*
 * ImageLoader2 defines two image-loading overloads. One takes only a Context and reports through
 * an optional listener. The other targets a CompatImageView with optional options, scale and
 * listener.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.net.Uri
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoadListener
import com.velbeno.gifshow.album.imageloader.ImageOptions
import com.velbeno.gifshow.album.imageloader.ImageScale

interface ImageLoader2 {
    fun loadImage(
        context: Context,
        uri: Uri,
        listener: ImageLoadListener?
    )

    fun loadImage(
        imageView: CompatImageView,
        uri: Uri,
        options: ImageOptions?,
        scaleType: ImageScale?,
        listener: ImageLoadListener?
    )
}
