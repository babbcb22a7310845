/*
 * A ViewPager that starts with swiping frozen and, when unfrozen, intercepts beyond the first page
 * only for a clear rightward swipe. Page 0 keeps the default intercept behaviour. Other pages
 * steal the gesture only when the finger has moved more than 30 px right and more horizontally
 * than vertically.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private float lastX, lastY;

	/**
	 * Swiping starts disabled. setNoScroll(false) is required before any touch moves pages.
	 */
	private boolean noScroll = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (noScroll)
			return false;
		else
			return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

        if (noScroll)
            return false;
		if (this.getCurrentItem() == 0) {
			return super.onInterceptTouchEvent(event);
		}

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Passes DOWN on so the pager's own touch state stays initialised. The result is
				// ignored.
				super.onInterceptTouchEvent(event);
				break;

			case MotionEvent.ACTION_MOVE:

				float deltaX = Math.abs(x - lastX);
				float deltaY = Math.abs(y - lastY);

				// lastX and lastY are not updated on MOVE, so the test measures from the DOWN
				// point. For example, DOWN at x=100 and a MOVE to x=135 with y unchanged gives 35
				// > 30, so the gesture is intercepted. Moving left never qualifies.
				return (x - lastX) > 30 && deltaX > deltaY;
			case MotionEvent.ACTION_UP:

				break;
		}
		// Records the position on DOWN, UP and other actions as the next MOVE baseline.
		lastX = x;
		lastY = y;

		return false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
