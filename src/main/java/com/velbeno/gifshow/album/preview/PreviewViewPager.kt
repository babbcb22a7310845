package com.velbeno.gifshow.album.preview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the media preview; a swipe can be switched off while a page is zoomed.
 */
class PreviewViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var isScrollable: Boolean = true

    override fun onInterceptTouchEvent(ev: android.view.MotionEvent): Boolean =
        isScrollable && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: android.view.MotionEvent): Boolean =
        isScrollable && super.onTouchEvent(ev)
}
