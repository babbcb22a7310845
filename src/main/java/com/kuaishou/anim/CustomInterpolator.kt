package com.kuaishou.anim

import com.kuaishou.interpolator.CubicBezierInterpolator

/**
 * The album's item animations' easing: a quick start that settles softly (0.33, 0, 0.2, 1).
 */
class CustomInterpolator : CubicBezierInterpolator(0.33f, 0f, 0.2f, 1f)
