package com.velbeno.gifshow.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbeno.utility.Log

/**
 * Inflates the album's layouts; answers null instead of throwing when a layout cannot be
 * inflated, so that callers can fall back to their own inflater.
 */
object LayoutInflateUtils {

    @JvmStatic
    fun inflate(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View? =
        try {
            LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
        } catch (e: RuntimeException) {
            Log.e("LayoutInflateUtils", "inflate failed", e)
            null
        }
}
