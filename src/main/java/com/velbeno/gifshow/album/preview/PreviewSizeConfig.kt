package com.velbeno.gifshow.album.preview

/**
 * The largest side (px) a preview image is decoded at, by quality level 0 to 3.
 */
class PreviewSizeConfig private constructor(val maxSize: Int) {
    companion object {
        private val MAX_SIZES = intArrayOf(720, 1080, 1440, 2048)

        @JvmStatic
        fun of(level: Int) = PreviewSizeConfig(MAX_SIZES[level.coerceIn(0, MAX_SIZES.size - 1)])
    }
}
