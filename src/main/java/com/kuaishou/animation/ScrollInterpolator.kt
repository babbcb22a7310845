package com.kuaishou.animation

import android.view.animation.Interpolator

/**
 * The ease of a list's smooth scroll: starts fast and slows to a stop (a quintic ease-out, the
 * curve RecyclerView itself scrolls with).
 */
class ScrollInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1f
        return t * t * t * t * t + 1f
    }
}
