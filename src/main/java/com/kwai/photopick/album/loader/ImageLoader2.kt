/*
 * Glide-backed image loader for the album library. The Context overload decodes a bitmap into a
 * BitmapTarget, which passes success or failure to the listener. The view overload loads into a
 * CompatImageView at the size from ImageParamsFactory and maps the scale code to a Glide
 * transform. Its listener redraws the result into a new bitmap for the caller and counts the load.
 * Both overloads use the application context, so the requests follow the application's lifecycle
 * rather than an activity's.
 */
package com.kwai.photopick.album.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.velbeno.gifshow.album.AlbumImageLoader
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoadListener
import com.velbeno.gifshow.album.imageloader.ImageOptions
import com.velbeno.gifshow.album.imageloader.ImageScale
import com.velbeno.gifshow.album.preview.PreviewSizeConfig

class ImageLoader2 : AlbumImageLoader {

    /**
     * Counts onResourceReady calls on view loads, including ones with a null resource; it is never
     * reset.
     */
    private var loadCount = 0
    private val callback: PageIndexListener? = null

    override fun loadImage(context: Context, uri: Uri, listener: ImageLoadListener?) {
        Glide.with(context.applicationContext).asBitmap().load(uri).into(BitmapTarget(listener))
    }

    override fun loadImage(
        imageView: CompatImageView,
        uri: Uri,
        options: ImageOptions?,
        imageScale: ImageScale?,
        listener: ImageLoadListener?
    ) {

        // Size and radius always come from the factory defaults, and only the scale is taken from
        // options. With null options the scale is 1, so the load uses fitCenter.
        val params: ImageOptions = ImageParamsFactory().buildParams()
        params.setScale((options?.scale() ?: 1))
        Glide.with(imageView.context.applicationContext)
            .load(uri)
            .override(params.width(), params.height())
            .apply {
                // Scale 0 selects centerCrop, 1 fitCenter and 4 centerInside. Any other value adds
                // no transform, for example a caller passing 2.
                when (params.scale()) {
                    0 -> centerCrop()
                    1 -> fitCenter()
                    4 -> centerInside()
                    else -> this
                }
            }
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    listener?.onLoadFailed()
                    // Returning false lets Glide go on to the target's own failure handling after
                    // the listener is told.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        // The bitmap uses the drawable's intrinsic size. ARGB_8888 keeps alpha for
                        // non-opaque results; opaque ones use RGB_565 at 2 bytes per pixel instead
                        // of 4.
                        val bitmap: Bitmap = Bitmap.createBitmap(
                            resource.intrinsicWidth,
                            resource.intrinsicHeight,
                            if (resource.opacity != PixelFormat.OPAQUE) {
                                Bitmap.Config.ARGB_8888
                            } else {
                                Bitmap.Config.RGB_565
                            }
                        )
                        val canvas: Canvas = Canvas(bitmap)
                        // Bounds must cover the bitmap, or the drawable would draw into an empty
                        // rectangle.
                        resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                        resource.draw(canvas)
                        if (bitmap is Bitmap && listener != null) {
                            listener.onLoadSuccess(bitmap)
                        }
                    }
                    loadCount += 1
                    callback?.onPageChanged(loadCount)
                    // Returning false lets Glide still set the drawable on imageView after the
                    // copy is handed to the listener.
                    return false
                }
            })
            .into(imageView)
    }

    companion object {
        /** The preview-sized load options the loader starts from. */
        @JvmStatic
        fun defaultOptions(): ImageOptions = ImageParamsFactory().buildParams()
    }

    internal class ImageParamsFactory {

        /**
         * Starts from PreviewSizeConfig.of(3).maxSize with radius 0 and scale 0. In loadImage,
         * scale 0 selects centerCrop.
         */
        fun buildParams(): ImageOptions {
            val builder: ImageOptions.Builder = ImageOptions.Builder()
            val maxSize: Int = PreviewSizeConfig.of(3).maxSize
            if (maxSize > 0) {
                builder.width(maxSize).height(maxSize)
            }
            builder.radius(0f)
            builder.scale(0)
            return builder.build()
        }
    }

    /**
     * Built with no size, this target asks Glide for the image at its original dimensions.
     */
    internal class BitmapTarget(private val listener: ImageLoadListener?) : SimpleTarget<Bitmap?>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            listener?.onLoadSuccess(resource)
        }

        override fun onLoadFailed(drawable: Drawable?) {
            // Glide's default failure handling runs first, and only then is the listener told.
            super.onLoadFailed(drawable)
            listener?.onLoadFailed()
        }
    }
}
