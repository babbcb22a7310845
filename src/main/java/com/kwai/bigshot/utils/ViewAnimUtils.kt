package com.kwai.bigshot.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Slide animations of the editor's bottom panels: a panel slides up into view, and slides down
 * out of view, after which it (and its mask) is taken out of the parent it was added to.
 */
object ViewAnimUtils {
    private const val DURATION_MS = 250L

    /**
     * Shows (show = true) or hides animView, which sits in targetView under parent. Hiding removes
     * targetView and maskView from parent once the slide has ended.
     */
    @JvmStatic
    @JvmOverloads
    fun animateVisibility(
        animView: View?,
        targetView: View?,
        parent: ViewGroup?,
        show: Boolean,
        maskView: View? = null
    ) {
        if (animView == null) {
            return
        }
        val distance = if (animView.height > 0) animView.height.toFloat() else parent?.height?.toFloat() ?: 0f
        if (show) {
            targetView?.visibility = View.VISIBLE
            maskView?.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(animView, View.TRANSLATION_Y, distance, 0f).setDuration(DURATION_MS).start()
        } else {
            val animator = ObjectAnimator.ofFloat(animView, View.TRANSLATION_Y, animView.translationY, distance)
            animator.duration = DURATION_MS
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    parent?.removeView(targetView)
                    parent?.removeView(maskView)
                }
            })
            animator.start()
        }
    }
}
