package com.velbeno.gifshow.album

/**
 * The album's resource holder: groups the album's R ids by kind under the names the album code uses.
 */
object AlbumR {
    object Anim {
        @JvmField val ksa_slide_in_from_bottom = R.anim.ksa_slide_in_from_bottom
        @JvmField val ksa_scale_down = R.anim.ksa_scale_down
    }

    object StringResources {
        @JvmField val ksalbum_next = R.string.ksalbum_next
        @JvmField val album_no_selected_tip = R.string.album_no_selected_tip
    }
}
