package com.kuaishou.interpolator

import android.view.animation.Interpolator

/**
 * A cubic Bézier easing curve from (0, 0) to (1, 1) through the two control points (by default
 * the standard "ease" curve 0.25, 0.1, 0.25, 1): the animation's time fraction is the curve's x,
 * the returned progress its y.
 */
open class CubicBezierInterpolator @JvmOverloads constructor(
    private val x1: Float = 0.25f,
    private val y1: Float = 0.1f,
    private val x2: Float = 0.25f,
    private val y2: Float = 1f
) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        if (input <= 0f) return 0f
        if (input >= 1f) return 1f
        // x(t) grows with t on [0, 1]: find the t whose x is the input, then take y(t)
        var low = 0f
        var high = 1f
        var t = input
        repeat(24) {
            val x = bezier(t, x1, x2)
            if (x < input) low = t else high = t
            t = (low + high) / 2
        }
        return bezier(t, y1, y2)
    }

    private fun bezier(t: Float, p1: Float, p2: Float): Float {
        val u = 1 - t
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t
    }
}
