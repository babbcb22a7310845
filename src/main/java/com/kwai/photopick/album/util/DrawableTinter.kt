/*
 * Produces tinted drawables: getTintedDrawable loads a drawable resource, turns a color resource
 * into a single-color ColorStateList and passes both to tintDrawable, which applies the tint to a
 * wrapped, mutated drawable.
 */
package com.kwai.photopick.album.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTinter {
    fun tintDrawable(drawable: Drawable, colors: ColorStateList): Drawable {
        // mutate() comes before tinting so the tint lands on this instance, not on state it may
        // share with other drawables loaded from the same resource.
        val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTintList(wrappedDrawable, colors)
        return wrappedDrawable
    }

    fun getTintedDrawable(context: Context, iconDrawableId: Int, colorId: Int): Drawable? {
        var retValue: Drawable? = null
        val iconDrawable = AppCompatResources.getDrawable(context, iconDrawableId)
        if (iconDrawable != null) {
            val tintColors = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
            retValue = tintDrawable(iconDrawable, tintColors)
        }
        return retValue
    }
}
