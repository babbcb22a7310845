package com.velbeno.gifshow.album.util

import android.content.Context
import com.velbeno.gifshow.album.impl.AlbumComponent

/**
 * The album's texts, read from the album's resources through the application context.
 */
object CommonUtil {
    @JvmStatic
    fun string(resId: Int, vararg args: Any?): String =
        AlbumComponent.context.resources.getString(resId, *args)

    @JvmStatic
    fun getContext(): Context = AlbumComponent.context
}

/** The album text with this resource id. */
fun albumString(resId: Int): String = CommonUtil.string(resId)
