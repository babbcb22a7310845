/*
 * Builds the zoom transition between a thumbnail rectangle and a full-size target.
 * createTransitionAnimator reads the thumbnail's size and position from a Bundle, and updateScale
 * turns them into start scales. An AnimatorSet then animates scale and translation together for
 * 300 ms, while a parallel 0-to-1 ValueAnimator reports progress to listener. Enter runs from the
 * thumbnail to full size. Exit runs back to startX/startY, and its scale is divided by the content
 * zoom that setContentInfo supplies; all state persists between calls.
 */
package com.velbeno.gifshow.album.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.interpolator.CubicBezierInterpolator
import com.velbeno.gifshow.album.selected.interact.ShareViewInfo
import com.velbeno.gifshow.album.util.ScreenUtils
import com.velbeno.utility.RectOrBuilder

class TransitionAnimator {

    /**
     * Thumbnail size and screen position, read from the bundle on each createTransitionAnimator
     * call.
     */
    private var originWidth = 0
    private var originHeight = 0
    private var originX = 0
    private var originY = 0
    /**
     * Full-size dimensions; the bundle overrides them and defaults to the window size.
     */
    private var targetWidth = ScreenUtils.getScreenWidth()
    private var targetHeight = ScreenUtils.getScreenHeight()
    /**
     * Where the exit animation ends; enter resets these to originX/originY.
     */
    private var startX = 0
    private var startY = 0
    /**
     * Aspect ratio of the shown content; when it is null or zero, updateScale uses targetHeight
     * instead.
     */
    private var ratio: Float? = null
    /**
     * Zoom of the content when exit starts, set by setContentInfo; exit divides its end scale by
     * this.
     */
    private var contentScale: Float = 1f
    private var contentLeft: Float = 0f
    private var contentTop: Float = 0f
    var listener: TransitionListener? = null
    /**
     * Start scales of the enter animation, computed by updateScale.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    companion object

    /**
     * Returns an empty ShareViewInfo when the RecyclerView is null or has no holder laid out at
     * position. Otherwise it returns screen coordinates minus the content offset, so left/top are
     * relative to the content area.
     */
    fun getViewInfo(recyclerView: RecyclerView?, position: Int, ratio: Float? = null): ShareViewInfo {
        val view = recyclerView?.findViewHolderForAdapterPosition(position)?.itemView
            ?: return ShareViewInfo()
        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray)
        val left = intArray[0] - ScreenUtils.getContentLeft(view)
        val top = intArray[1] - ScreenUtils.getContentTop(view)
        return ShareViewInfo(left, top, view.width, view.height, ratio)
    }

    fun createTransitionAnimator(
        bundle: Bundle?,
        isEnter: Boolean,
        fragment: Fragment?
    ): Animator? {
        // Without a bundle there is no transition, and callers get null.
        if (bundle == null) return null

        val activity = fragment?.activity
        // Prefers the activity's window size and falls back to the screen size when there is no
        // fragment or activity.
        val screenHeight = activity?.run { RectOrBuilder.getWindowHeight(this) } ?: ScreenUtils.getScreenHeight()
        val screenWidth = activity?.run { RectOrBuilder.getWindowWidth(this) } ?: ScreenUtils.getScreenWidth()

        originWidth = bundle.getInt("key_origin_width", 0)
        originHeight = bundle.getInt("key_origin_height", 0)
        targetWidth = bundle.getInt("key_enter_target_width", screenWidth)
        targetHeight = bundle.getInt("key_enter_target_height", screenHeight)
        // ratio is replaced only when the key exists; otherwise the value from an earlier call or
        // from setContentInfo stays.
        if (bundle.containsKey("key_enter_ratio")) {
            ratio = bundle.getFloat("key_enter_ratio", if (targetHeight != 0) (targetWidth / targetHeight).toFloat() else 0F)
        }
        originX = bundle.getInt("key_origin_x", 0)
        originY = bundle.getInt("key_origin_y", 0)

        // Any zero dimension yields null, which also keeps updateScale from dividing by a zero
        // targetWidth or targetHeight.
        if (originWidth == 0 || originHeight == 0 || targetWidth == 0 || targetHeight == 0) {
            return null
        }
        updateScale()

        return if (isEnter) {
            startX = originX
            startY = originY
            // The ObjectAnimators have no target, so the caller must attach a view to the returned
            // set before starting it, or nothing moves.
            val scalingAnimatorX = ObjectAnimator.ofFloat(null, "scaleX", scaleX, 1f)
            val scalingAnimatorY = ObjectAnimator.ofFloat(null, "scaleY", scaleY, 1f)
            // Offset from the target center to the thumbnail center, negated. With targetWidth
            // 1080, originX 100 and originWidth 200, this gives (540 - 100 - 100) * -1 = -340,
            // which moves a view centered at 540 to x=200, the thumbnail center.
            val translationXAnimator = ObjectAnimator.ofFloat(null, "translationX", (targetWidth / 2f - originX - originWidth / 2f) * -1, 0f)
            val translationYAnimator = ObjectAnimator.ofFloat(null, "translationY", (targetHeight / 2f - originY - originHeight / 2f) * -1, 0f)
            AnimatorSet().apply {
                playTogether(
                    scalingAnimatorX,
                    scalingAnimatorY,
                    translationXAnimator,
                    translationYAnimator,
                    ValueAnimator.ofFloat(0f, 1f)?.apply {
                        addUpdateListener {
                            listener?.onEnterProgress(it.animatedValue as Float)
                        }
                    }
                )
                interpolator = CubicBezierInterpolator()
                duration = 300
            }
        } else {
            // Exit ends at the thumbnail scale divided by contentScale: scaleX 0.2 with
            // contentScale 2 ends at 0.1.
            val scalingAnimatorX = ObjectAnimator.ofFloat(null, "scaleX", 1f, scaleX / contentScale)
            val scalingAnimatorY = ObjectAnimator.ofFloat(null, "scaleY", 1f, scaleY / contentScale)
            // Exit lands at startX/startY rather than originX/originY, so setStartPosition can
            // move the end point.
            val translationXAnimator = ObjectAnimator.ofFloat(null, "translationX", 0f, (targetWidth / 2f - startX - originWidth / 2f) * -1)
            val translationYAnimator = ObjectAnimator.ofFloat(null, "translationY", 0f, (targetHeight / 2f - startY - originHeight / 2f) * -1)
            AnimatorSet().apply {
                playTogether(
                    scalingAnimatorX,
                    scalingAnimatorY,
                    translationXAnimator,
                    translationYAnimator,
                    ValueAnimator.ofFloat(0f, 1f)?.apply {
                        addUpdateListener {
                            listener?.onExitProgress(it.animatedValue as Float)
                        }
                    }
                )
                // Unlike enter, this set has no interpolator.
                duration = 300
            }
        }
    }

    fun updateScale() {
        // Width scale is the thumbnail width over the target width: 200 / 1080 ≈ 0.185.
        val scaledWidth = originWidth / (targetWidth * 1f)
        scaleX = scaledWidth
        // With a ratio, the displayed height is targetWidth / ratio: 1080 / 0.75 = 1440, so a
        // 288-high thumbnail gives scaleY 0.2. Without a ratio, targetHeight is used.
        val scaledHeight = when {
            ratio == null || ratio == 0F -> originHeight / (targetHeight * 1f)
            else -> originHeight / (targetWidth / ratio!!)
        }
        scaleY = scaledHeight
    }

    /**
     * Overrides the exit end point; a later enter call resets it to the origin.
     */
    fun setStartPosition(x: Int, y: Int) {
        startX = x
        startY = y
    }

    /**
     * Stores the content's current zoom and ratio and recomputes the scales, so the next exit
     * animation uses them.
     */
    fun setContentInfo(scale: Float, left: Float, top: Float, ratio: Float) {
        contentScale = scale
        contentLeft = left
        contentTop = top
        this.ratio = ratio
        updateScale()
    }
}
