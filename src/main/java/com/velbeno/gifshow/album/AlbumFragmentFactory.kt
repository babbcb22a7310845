package com.velbeno.gifshow.album

import android.content.Context
import com.velbeno.gifshow.album.home.AlbumFragment

/**
 * Makes the album fragment that a host embeds (the photo picker), from the album's options.
 */
object AlbumFragmentFactory {

    @JvmStatic
    fun create(context: Context, options: AlbumOptions2): IAlbumFragment {
        val fragment = AlbumFragment.newInstance(options.toBundle())
        // AlbumOptionHolder restores every option but the host's params from the arguments
        fragment.albumOptionHolder.customOption = options.albumParams
        return fragment
    }
}
