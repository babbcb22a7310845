package com.velbeno.gifshow.album.imageloader

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The album's image view: shows a placeholder while its image loads and carries the load options
 * set on it (xmlParams) and the aspect ratio of the media it shows.
 */
open class CompatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var xmlParams: ImageOptions? = null

    /** Rounds the image's corners by this radius in pixels (0: square corners). */
    var cornerRadius: Int = 0
        set(value) {
            field = value
            clipToOutline = value > 0
            outlineProvider = if (value > 0) object : android.view.ViewOutlineProvider() {
                override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, value.toFloat())
                }
            } else android.view.ViewOutlineProvider.BACKGROUND
        }
    var ratio: Float = 0f
        private set

    fun setPlaceHolder(placeholder: Int, ratio: Float) {
        this.ratio = ratio
        if (placeholder != 0) {
            setImageResource(placeholder)
        } else {
            setImageDrawable(null)
        }
    }
}
