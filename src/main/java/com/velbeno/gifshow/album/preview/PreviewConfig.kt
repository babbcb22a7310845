package com.velbeno.gifshow.album.preview

import android.os.Bundle
import java.io.Serializable

/**
 * How the preview opens: whether its items can be selected there and the image quality level
 * (PreviewSizeConfig). Carried in the preview fragment's arguments with the list and position.
 */
class PreviewConfig(
    var selectable: Boolean = true,
    var sizeLevel: Int = 1
) : Serializable {

    fun toBundle(bundle: Bundle): Bundle {
        bundle.putBoolean(KEY_SELECTABLE, selectable)
        bundle.putInt(KEY_SIZE_LEVEL, sizeLevel)
        return bundle
    }

    companion object {
        const val KEY_POSITION = "preview_position"
        const val KEY_MEDIA_TYPE = "preview_media_type"
        const val KEY_LIST = "preview_list"
        private const val KEY_SELECTABLE = "preview_selectable"
        private const val KEY_SIZE_LEVEL = "preview_size_level"

        @JvmStatic
        fun fromBundle(bundle: Bundle?): PreviewConfig = PreviewConfig(
            bundle?.getBoolean(KEY_SELECTABLE, true) ?: true,
            bundle?.getInt(KEY_SIZE_LEVEL, 1) ?: 1
        )
    }
}
