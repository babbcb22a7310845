/*
 * Declares a host that exposes an optional Fragment, a visibility flag and a scale value.
 */
package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

interface PreviewHost {
    fun getFragment(): Fragment?

    fun isVisible(): Boolean

    fun getScale(): Float
}
