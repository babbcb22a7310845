/*
 * Turns drags, pinches, taps, double taps and long presses on one view into changes of the public
 * `matrix`, then asks the view to redraw. Touches go from onTouch to TouchGestureHandler, which
 * calls back into the inner ZoomGestureListener. That listener asks ZoomCallback whether panning
 * and scaling are allowed, how far to move, and where the content sits on screen. When a pinch
 * ends, the listener animates the scale back into its limits and shifts the content so it is
 * centred or fills the view. Every gesture handler and both animators write to the same matrix.
 * Building an instance through create attaches it to the view right away.
 */
package com.kwai.module.component.gesture

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.kwai.modules.gesture.TouchGestureHandler
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Zoom & click & drag touch high-level api, you can replace the interface by your own implementation
 **/
class ZoomTouchListener private constructor(val view: View, val callback: ZoomCallback) : View.OnTouchListener {
    /**
     * Holds the combined pan and zoom. getDisplayRect maps content through the view's own image
     * matrix first and then through this one, so on-screen bounds reflect both.
     */
    val matrix = Matrix()

    private val gestureListener = ZoomGestureListener()
    private val gestureDetector = TouchGestureHandler(
        view.context, gestureListener)

    private var longClickListener: View.OnLongClickListener? = null
    private var clickListener: View.OnClickListener? = null

    private var zoomEnabled = true
    /**
     * With these defaults, computeMinScale and computeMaxScale give a pinch range of 0.25 to 4.0,
     * and a double tap at scale 1 zooms to 4.0.
     */
    private var userMaxScale = 4.0f
    private var userMinScale = 0.25f

    private var minScaleLimit: Float = 0.25f
    private var maxScaleLimit: Float = 4.0f

    private var doubleTapEnabled = true

    val isZoomEnabled: Boolean
        get() = zoomEnabled


    /**
     * Setting itself as the view's touch listener replaces whatever listener the view had. To use
     * this together with other listeners, set a CompositeTouchListener that includes this instance
     * after construction.
     */
    init {
        gestureDetector.setLongPressEnabled(true)
        gestureDetector.setQuickScaleEnabled(false)
        view.setOnTouchListener(this)
    }

    fun setLongClickListener(longClickListener: View.OnLongClickListener?) {
        this.longClickListener = longClickListener
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * While zoom is enabled, the lower bound is the smaller of the fixed limit and the user value.
     * For example, a limit of 0.25 and a user value of 0.5 give 0.25.
     */
    private fun computeMinScale(): Float {
        return if (isZoomEnabled) min(minScaleLimit, userMinScale) else userMinScale
    }

    private fun computeMaxScale(): Float {
        return if (isZoomEnabled) max(maxScaleLimit, userMaxScale) else userMaxScale
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // On down, the parent is told not to intercept, so a scrolling container cannot take
            // over a pinch or drag. Up and cancel release that hold again.
            MotionEvent.ACTION_DOWN -> v.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }

        gestureDetector.isScaling
        gestureListener.isScrolling()
        // processing gestures
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Decisions are read live during gestures: canPan when a scroll begins and on each scroll
     * step, canScale when a pinch begins, and the two limit flags when a pinch ends to pick the
     * value the scale settles to.
     */
    interface ZoomCallback {
        /**
         * Return whether drawable can pan.
         */
        fun canPan(): Boolean

        /**
         * Return whether drawable can scale.
         */
        fun canScale(): Boolean

        /**
         * Return whether should animate scale on user's gesture end.
         */
        fun shouldAnimateScale(): Boolean

        /**
         * Return whether should keep drawable in draw bounds.
         */
        fun shouldKeepInBounds(): Boolean = true

        /**
         * Return whether view has display rect.
         */
        fun hasDisplayRect(): Boolean = false

        /**
         * Return display rect if view has one.
         */
        fun getDisplayRect(): RectF? = null

        /**
         * Return whether has a min scale limit
         */
        fun hasMinScaleLimit(): Boolean

        /**
         * Return whether has a max scale limit
         */
        fun hasMaxScaleLimit(): Boolean

        /**
         * Return distance that we should adjust after the scroll scale.
         */
        fun adjustScrollX(scrollX: Float): Float

        /**
         * Return distance that we should adjust after the scroll scale.
         */
        fun adjustScrollY(scrollY: Float): Float
    }

    /**
     * Keeps per-gesture state: the focus point of the previous scale step, scale factors too small
     * to apply yet, and focus drift below one pixel.
     */
    private inner class ZoomGestureListener() : TouchGestureHandler.SimpleTouchListener() {
        private var scrolling = false
        private var scaling = false
        private var lastFocusX: Float? = null
        private var lastFocusY: Float? = null
        private var scaleAnimator: ValueAnimator? = null
        private var translateAnimator: ValueAnimator? = null
        /**
         * Product of the scale factors that were deferred because each was within 0.5% of 1. It is
         * folded into the next step that is applied.
         */
        private var pendingScale = 1f

        // when scaling we consume only px >= 1, so we use this variables to accumulate offsets
        // to prevent scale change behavior when moving focus point
        private var accumulatedX = 0.0f
        private var accumulatedY = 0.0f

        /**
         * Reused scratch objects. getDisplayRect returns tempRect itself, so each caller gets a
         * shared rectangle that the next call overwrites.
         */
        private val tempRect = RectF()
        private val tempMatrix = Matrix()
        /**
         * Last translation value the animator reached, so each frame posts only the difference
         * since the previous frame.
         */
        private val translationOffset = PointF()

        fun isScrolling() = scrolling

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            longClickListener?.onLongClick(view)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // click when tap inside draw bounds
            if (clickListener != null) {
                // Without a display rect the tap is reported as unhandled and no click fires. Taps
                // outside the rect fall through to the superclass.
                val displayRect = getDisplayRect() ?: return false
                if (displayRect.contains(e.x, e.y)) {
                    clickListener?.onClick(view)
                    return true
                }
            }

            return super.onSingleTapConfirmed(e)
        }

        override fun onScrollBegin(e: MotionEvent) {
            // The scrolling flag set here is what allows onScroll to move the matrix until
            // onScrollEnd clears it.
            if (callback.canPan()) {
                scrolling = true
            } else {
                // panning is not allowed, so let the parent intercept touch events
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scrolling) return false
            if (!callback.canPan()) return false

            // Each distance goes through the callback and is then negated, so a positive distance
            // moves the content toward smaller coordinates.
            matrix.postTranslate(-callback.adjustScrollX(distanceX), -callback.adjustScrollY(distanceY))
            view.postInvalidate()
            return true
        }

        override fun onScrollEnd(e: MotionEvent?) {
            scrolling = false
        }

        override fun onScaleBegin(detector: ScaleDetector): Boolean {
            if (!callback.canScale()) return false

            // Clearing the last focus means the first onScale step of a new pinch skips the drift
            // translation, because there is no previous point to measure from.
            lastFocusX = null
            lastFocusY = null
            scaling = true
            return true
        }

        private fun computeScale(): Float {
            return MatrixUtils.getScale(matrix)
        }

        override fun onScale(detector: ScaleDetector): Boolean {
            val detectedScale = detector.getScaleFactor()
            // A NaN or infinite factor is rejected before the matrix is touched.
            if (detectedScale.isNaN() || detectedScale.isInfinite()) return false

            val focusX = detector.getFocusX()
            val focusY = detector.getFocusY()
            val currScale = computeScale()

            // imitate scrolling on focus movement to prevent jump in image location
            lastFocusX?.let { lastX ->
                lastFocusY?.let { lastY ->
                    val offsetX = focusX - lastX
                    val offsetY = focusY - lastY

                    // Drift of one pixel or less on both axes is saved up until an axis moves
                    // further. For example, offsets of 0.4, then 0.4, then 1.5 on X translate by
                    // 1.5 + 0.8 = 2.3, and the saved drift resets to zero.
                    if (abs(offsetX) > 1 || abs(offsetY) > 1) {
                        matrix.postTranslate(offsetX + accumulatedX, offsetY + accumulatedY)
                        accumulatedX = 0.0f
                        accumulatedY = 0.0f
                    } else {
                        accumulatedX += offsetX
                        accumulatedY += offsetY
                    }
                }
            }

            // Factors within 0.5% of 1 are deferred rather than applied. For example, 1.003 is
            // stored in pendingScale, and a following 1.01 applies 1.01 × 1.003 ≈ 1.013.
            if (abs(1 - detectedScale) > 0.005f) {
                // The target is the absolute scale that would result. It is clamped so the matrix
                // lands exactly on the bound. For example, current 3.5 and factor 1.2 give 4.2,
                // which is clamped to 4, so the applied factor is 4 / 3.5 ≈ 1.143.
                var targetScale = detectedScale * pendingScale * currScale
                val maxScale = computeMaxScale()
                val minScale = computeMinScale()

                targetScale = when {
                    targetScale > maxScale -> maxScale
                    targetScale < minScale -> minScale
                    else -> targetScale
                }

                val correctScale = if (targetScale != (detectedScale * pendingScale * currScale)) {
                    targetScale / currScale
                } else {
                    detectedScale * pendingScale
                }

                // Scaling about the focus keeps the content point under the fingers in place.
                matrix.postScale(correctScale, correctScale, focusX, focusY)

                pendingScale = 1f
            } else {
                pendingScale *= detector.getScaleFactor()
            }

            // Re-pins the content on every step, so it never drifts off-centre while being
            // pinched.
            if (callback.shouldKeepInBounds()) {
                translateWithinBounds()
            }

            lastFocusX = focusX
            lastFocusY = focusY

            view.postInvalidate()
            return true
        }

        override fun onScaleEnd(detector: ScaleDetector) {
            scaling = false
            // resetScale runs before the focus is cleared because, when zoomed in, it uses the
            // last pinch focus as the anchor for the settle animation.
            resetScale()
            lastFocusY = null
            lastFocusX = null
        }

        /**
         * Picks one bound based on direction. Above 1, the target is 1 if the callback sets a max
         * limit, otherwise userMaxScale. At 1 or below, the target is 1 or userMinScale. For
         * example, scale 5 with no limit animates to 4, and scale 2 with a max limit animates to
         * 1. Scale exactly 1 never adjusts.
         */
        private fun resetScale() {
            val currentScale = computeScale()
            val isZoomIn = currentScale > 1
            val maxScale = if (isZoomIn) {
                if (callback.hasMaxScaleLimit()) 1f else userMaxScale
            } else {
                if (callback.hasMinScaleLimit()) 1f else userMinScale
            }
            val shouldAdjust = (isZoomIn && currentScale > maxScale) || (!isZoomIn && currentScale < maxScale)

            val shouldAnimate = callback.shouldAnimateScale()
            if (shouldAdjust) {
                val displayRect = getDisplayRect()
                // Zooming back in anchors at the last pinch focus, falling back to the content
                // centre. Zooming out always uses the content centre, and the view centre is used
                // when there is no display rect.
                val focusX: Float? = if (isZoomIn) {
                    lastFocusX ?: displayRect?.centerX()
                } else {
                    displayRect?.centerX()
                }

                val focusY: Float? = if (isZoomIn) {
                    lastFocusY ?: displayRect?.centerY()
                } else {
                    displayRect?.centerY()
                }

                if (focusX != null && focusY != null) {
                    animateScale(currentScale, maxScale, focusX, focusY, shouldAnimate)
                } else {
                    val width = this@ZoomTouchListener.view.width / 2.0f
                    val height = this@ZoomTouchListener.view.height / 2.0f
                    animateScale(currentScale, maxScale, width, height, shouldAnimate)
                }
            } else {
                if (shouldAnimate) {
                    // When no scale change is needed, only an animated settle of the translation
                    // runs. Otherwise the bounds work is left to the per-step calls made in
                    // onScale.
                    settleTranslation(shouldAnimate)
                }
            }
        }

        /**
         * Double tap cycles the zoom. Above 1, it returns to 1 and forgets the stored point. Below
         * 1, it returns to 1 about the stored point, or the view centre if none. At exactly 1, it
         * zooms to userMaxScale at the tap and stores that point, so the next double tap zooms out
         * about the same spot.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubleTapEnabled) return false

            val currentScale = computeScale()

            var x = lastFocusX ?: e.x
            var y = lastFocusY ?: e.y

            val targetScale: Float
            when {
                currentScale > 1 -> {
                    targetScale = 1f
                    lastFocusX = null
                    lastFocusY = null
                }
                currentScale < 1 -> {
                    targetScale = 1f
                    if (lastFocusX == null || lastFocusY == null) {
                        x = this@ZoomTouchListener.view.width / 2.0f
                        y = this@ZoomTouchListener.view.height / 2.0f
                    }
                }
                else -> {
                    targetScale = userMaxScale
                    lastFocusX = x
                    lastFocusY = y
                }
            }

            animateScale(currentScale, targetScale, x, y, true)
            return true
        }

        /**
         * Without animation, the correction is applied at once. With animation, the correction is
         * computed once, and the reused animator moves from zero to that offset, posting per-frame
         * deltas through translationOffset.
         */
        private fun settleTranslation(animate: Boolean) {
            if (!animate) {
                translateWithinBounds()
                return
            }

            computeTranslation(true)?.let { translation ->
                if (translateAnimator == null) {
                    translateAnimator = ValueAnimator().apply {
                        duration = ANIMATION_DURATION
                        addUpdateListener {
                            val x = it.getAnimatedValue("transX") as Float
                            val y = it.getAnimatedValue("transY") as Float
                            val dx = x - translationOffset.x
                            translationOffset.x = x
                            val dy = y - translationOffset.y
                            translationOffset.y = y

                            this@ZoomTouchListener.matrix.postTranslate(dx, dy)
                            view.postInvalidate()
                        }
                    }
                }
                val animator = translateAnimator!!
                // Cancelling first and resetting the offset afterwards keeps a half-finished
                // earlier settle from mixing its deltas with the new run.
                animator.cancel()
                val translateX = PropertyValuesHolder.ofFloat("transX", translation.x)
                val translateY = PropertyValuesHolder.ofFloat("transY", translation.y)
                animator.setValues(translateX, translateY)
                translationOffset.set(0.0f, 0.0f)
                animator.start()
            }
        }

        /**
         * Each frame divides the animated value by the matrix's current scale and post-scales by
         * that ratio about the fixed focus. This makes the matrix reach endScale whatever scale it
         * had before the frame. For example, current 2 and a frame value of 1.5 give a post-scale
         * of 0.75. The animate flag only controls per-frame re-pinning; the scale change itself
         * always runs over ANIMATION_DURATION.
         */
        private fun animateScale(
            startScale: Float,
            endScale: Float,
            focusX: Float,
            focusY: Float,
            animate: Boolean
        ) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator()
                scaleAnimator!!.duration = ANIMATION_DURATION
            }

            val animator = scaleAnimator!!
            // Listeners are replaced on each call because the focus is captured in the closure,
            // and a stale listener would scale about an old point.
            animator.removeAllUpdateListeners()
            animator.addUpdateListener {
                val newScale = it.animatedValue as Float
                val currentScale = computeScale()
                val diffScale = newScale / currentScale

                this@ZoomTouchListener.matrix.postScale(diffScale, diffScale, focusX, focusY)
                if (animate) {
                    translateWithinBounds()
                }

                view.postInvalidate()
            }
            if (animator.isRunning || animator.isStarted) {
                animator.cancel()
            }
            animator.setFloatValues(startScale, endScale)
            animator.start()
        }

        /**
         * Center the image in the view, but only if the image size is less than the view size;
         * otherwise, make sure that the image left/top corner > view left/top corner, and maybe
         * the bottom/right corner too
         */
        private fun translateWithinBounds(): Boolean {
            // Returns whether a nonzero shift was applied. Null from computeTranslation counts as
            // no shift.
            computeTranslation(true)?.let { translation ->
                if (translation.x == 0.0f && translation.y == 0.0f) {
                    return false
                }
                this@ZoomTouchListener.matrix.postTranslate(translation.x, translation.y)
                return true
            }
            return false
        }

        /**
         * Works out the X and Y offsets separately. Content smaller than the view is centred;
         * otherwise a gap at the top or left is closed first, then a gap at the bottom or right.
         * For example, with a view height of 1000: content height 600 at top 100 gives +100;
         * height 1500 at top 50 gives -50; top -600 with bottom 900 gives +100.
         */
        private fun computeTranslation(allDirections: Boolean): PointF? {
            val currentScale = computeScale()
            // image can fit without any offset only when scale <= 1
            if (currentScale <= 1 && !allDirections) return null

            val displayRect = getDisplayRect()

            // Null is returned when no display rect exists or it has zero width or height, and
            // callers then leave the matrix as it is.
            if (displayRect == null || displayRect.width() == 0.0f || displayRect.height() == 0.0f) {
                return null
            }

            val height = displayRect.height()
            val width = displayRect.width()

            var deltaX = 0.0f
            var deltaY = 0.0f
            val layoutHeight = view.height.toFloat()
            when {
                height <= layoutHeight -> {
                    deltaY = (layoutHeight - height) / 2 - displayRect.top
                }
                displayRect.top > 0 -> {
                    deltaY = -displayRect.top
                }
                displayRect.bottom < layoutHeight -> {
                    deltaY = layoutHeight - displayRect.bottom
                }
            }
            val layoutWidth = view.width.toFloat()
            when {
                width <= layoutWidth -> {
                    deltaX = (layoutWidth - width) / 2 - displayRect.left
                }
                displayRect.left > 0 -> {
                    deltaX = -displayRect.left
                }
                displayRect.right < layoutWidth -> {
                    deltaX = layoutWidth - displayRect.right
                }
            }

            return PointF(deltaX, deltaY)
        }

        /**
         * A rectangle supplied by the callback takes precedence. For an ImageView, the drawable
         * bounds are mapped through the image matrix and then through this matrix. A missing
         * drawable gives null.
         */
        private fun getDisplayRect(): RectF? {
            return when {
                callback.hasDisplayRect() -> callback.getDisplayRect()
                view is ImageView -> {
                    val imageView = view
                    val drawableBounds = imageView.drawable?.bounds ?: return null

                    tempRect.set(drawableBounds)
                    // Reset followed by preConcat copies the image matrix into the scratch matrix
                    // without allocating a new one.
                    tempMatrix.reset()
                    tempMatrix.preConcat(imageView.imageMatrix)
                    tempMatrix.mapRect(tempRect)
                    matrix.mapRect(tempRect)
                    tempRect
                }
                else -> callback.getDisplayRect()
            }
        }

    }

    companion object {
        /**
         * Shared by the scale and translation animators, in milliseconds.
         */
        private const val ANIMATION_DURATION: Long = 200

        /**
         * Constructing the listener attaches it to the view immediately, so the returned object is
         * already receiving touches.
         */
        fun create(view: View, cb: ZoomCallback): ZoomTouchListener = ZoomTouchListener(view, cb)
    }
}
