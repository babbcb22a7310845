/*
 * Routes touch events through a platform GestureDetector and a ScaleDetector and relays their
 * callbacks to the caller's TouchListener through an inner wrapper that adds scroll begin and
 * scroll end events. Callers pass each MotionEvent to onTouchEvent. The wrapper keeps per-gesture
 * scrolling and scaling flags: the first onScroll after a down starts a scroll, and a touch up or
 * the start of a scale ends it. SimpleTouchListener supplies no-op defaults.
 */
package com.kwai.modules.gesture

import android.content.Context
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import com.kwai.module.component.gesture.ScaleDetector

class TouchGestureHandler(context: Context, touchGestureListener: TouchListener) {
    /**
     * Both detectors receive this wrapper, not the caller's listener, so scroll begin and end can
     * be derived from their raw callbacks.
     */
    private val touchListener: TouchListener = ListenerWrapper(touchGestureListener)

    private val gestureDetector = GestureDetector(context, touchListener)

    private val scaleDetector = ScaleDetector(context, touchListener)

    /**
     * onTouchEvent makes the same check to keep the gesture detector from seeing events during a
     * scale.
     */
    val isScaling get() = scaleDetector.isInProgress

    init {
        gestureDetector.setOnDoubleTapListener(touchListener)

        scaleDetector.setMinSpan(1)
        scaleDetector.setSpanSlop(1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scaleDetector.isStylusScaleEnabled = false
        }
    }

    fun setLongPressEnabled(enabled: Boolean) {
        gestureDetector.setIsLongpressEnabled(enabled)
    }

    fun setQuickScaleEnabled(enabled: Boolean) {
        scaleDetector.setQuickScaleEnabled(enabled)
    }

    /**
     * Set by setScrollEnabled and read only by the wrapper's onScroll.
     */
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // This runs before the detectors see the event, so a scroll ended by this up is reported
        // before any fling or tap callback for the same event.
        if (event.action == MotionEvent.ACTION_UP ||
            event.action == MotionEvent.ACTION_CANCEL ||
            event.action == MotionEvent.ACTION_OUTSIDE
        ) {
            //针对ACTION_POINTER_UP不管
            touchListener.onTouchUp(event)
        }
        // The scale detector sees every event first. While it reports a scale in progress, the
        // gesture detector is skipped and only its result is returned; otherwise both results are
        // combined with or.
        val scaleResult = scaleDetector.onTouchEvent(event)
        return if (!scaleDetector.isInProgress) {
            gestureDetector.onTouchEvent(event) or scaleResult
        } else {
            scaleResult
        }
    }


    interface TouchListener : GestureDetector.OnGestureListener, ScaleDetector.ScaleListener, GestureDetector.OnDoubleTapListener {
        fun onTouchUp(e: MotionEvent)
        fun onScrollBegin(e: MotionEvent)
        fun onScrollEnd(event: MotionEvent?)
    }

    /**
     * Every callback is a no-op and each Boolean callback returns false, so subclasses override
     * only the ones they need.
     */
    open class SimpleTouchListener :
        TouchListener {
        override fun onTouchUp(e: MotionEvent) {

        }

        override fun onScrollBegin(e: MotionEvent) {

        }

        override fun onScrollEnd(event: MotionEvent?) {
        }


        override fun onScale(detector: ScaleDetector): Boolean {
            return false
        }

        override fun onScaleBegin(detector: ScaleDetector): Boolean {
            return false
        }

        override fun onScaleEnd(detector: ScaleDetector) {
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }
    }


    /**
     * Inner so it can read the handler's scrollEnabled; its flags are reset on each down.
     */
    private inner class ListenerWrapper(private val listener: TouchListener) : TouchListener {

        override fun onTouchUp(e: MotionEvent) {
            listener.onTouchUp(e)
            // The flag is cleared before reporting, so a later scale begin in the same gesture
            // cannot end the scroll a second time.
            if (scrolling) {
                scrolling = false
                lastScrollEvent = null
                onScrollEnd(e)
            }
        }

        override fun onScrollBegin(e: MotionEvent) {
            listener.onScrollBegin(e)
        }

        override fun onScrollEnd(event: MotionEvent?) {
            listener.onScrollEnd(event)
        }

        override fun onShowPress(e: MotionEvent) {
            listener.onShowPress(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return listener.onSingleTapUp(e)
        }

        override fun onDown(e: MotionEvent): Boolean {
            // A new down clears both flags, so each gesture starts with no scroll and no scale
            // recorded.
            scaling = false
            scrolling = false
            return listener.onDown(e)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return listener.onFling(e1, e2, velocityX, velocityY)
        }

        private var scrolling = false
        private var lastScrollEvent: MotionEvent? = null
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // With scrolling disabled, scroll events after a scale has begun since the last down
            // are dropped without calling the caller's onScroll. With scrolling enabled, they
            // always pass through.
            if (!scrollEnabled && scaling) {
                scrolling = false
                return false
            }
            // The first accepted scroll after a down reports scroll begin with e1, the gesture's
            // down event.
            if (!scrolling) {
                scrolling = true
                onScrollBegin(e1!!)
            }
            // Keeps its own copy of the latest move event and recycles the previous copy, so
            // onScaleBegin can pass it to onScrollEnd later.
            lastScrollEvent?.recycle()
            lastScrollEvent = MotionEvent.obtain(e2)
            return listener.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onLongPress(e: MotionEvent) {
            listener.onLongPress(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return listener.onDoubleTap(e)
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return listener.onDoubleTapEvent(e)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return listener.onSingleTapConfirmed(e)
        }

        private var scaling = false
        override fun onScaleBegin(detector: ScaleDetector): Boolean {
            scaling = true
            // A scale start ends an active scroll, reporting the last scroll event because there
            // is no up event yet.
            if (scrolling) {
                scrolling = false
                onScrollEnd(lastScrollEvent)
            }
            return listener.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleDetector) {
            listener.onScaleEnd(detector)
        }

        override fun onScale(detector: ScaleDetector): Boolean {
            return listener.onScale(detector)
        }
    }


}
