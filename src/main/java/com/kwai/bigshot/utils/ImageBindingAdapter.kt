/*
 * Binds an image URL from a layout to an ImageView. An empty URL shows the placeholder resource.
 * Otherwise a request is built, keyed by the URL without its sign query parameter, and passed to
 * ImageLoader2. The view's tag holds the last URL loaded, so binding the same URL again skips the
 * reload.
 */
package com.kwai.bigshot.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.kwai.common.android.Size2
import com.kwai.common.lang.StringUtils
import com.kwai.module.component.widget.fresco.RecyclingImageView
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.modules.imageloader.ImageRequest2
import com.kwai.modules.imageloader.model.Image
import kotlin.jvm.JvmStatic

@BindingMethods(
        BindingMethod(type = ImageView::class, attribute = "image", method = "loadImage")
)
object ImageBindingAdapter {

    @BindingAdapter("image", "placeHolder", "size", "asCircle", requireAll = false)
    @JvmStatic
    fun bindImage(imageView: ImageView, image: String?, placeHolder: Int?, size: Size2?, asCircle: Boolean?) {
        if (StringUtils.isEmpty(image)) {
            if (placeHolder != null) {
                imageView.setImageResource(placeHolder)
                (imageView as? RecyclingImageView)?.placeHolder = placeHolder
                // Clearing the tag lets a later non-empty URL load again, even if it equals the
                // one shown before the placeholder.
                imageView.tag = null
            }
        } else {
            val sign = UrlUtil.removeQueryParam(image!!, "sign")
            val builder = ImageRequest2.builder()
                    .setImage(Image(image))
                    .setKey(sign) // 以去掉 sign 的地址作为 key
                    .setPlaceholderResId(placeHolder ?: 0)

            if (size != null) {
                builder.setSize(size.width, size.height)
            }
            if (asCircle == true) {
                builder.setCircle(true)
            }

            // The tag holds the full URL, not the sign-free key, so a URL that differs only in its
            // sign value still starts a new load.
            if (imageView.tag != image) {
                ImageLoader2.load(imageView, builder.build())
                imageView.tag = image
            }
        }
    }


}
