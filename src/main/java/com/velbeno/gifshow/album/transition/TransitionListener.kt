/*
 * Receives progress from TransitionAnimator's parallel ValueAnimator, which runs from 0 to 1 over
 * each 300 ms enter or exit.
 */
package com.velbeno.gifshow.album.transition

interface TransitionListener {
    fun onEnterProgress(progress: Float)

    fun onExitProgress(progress: Float)
}
