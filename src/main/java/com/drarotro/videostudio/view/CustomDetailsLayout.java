/*
 * Stacks two child views vertically and lets the user drag between them like two pages. The first
 * child rests at the top and the second sits exactly one first-child height below it. A
 * ViewDragHelper moves whichever child is captured, and offsetViews keeps the other child at that
 * same distance. When the finger lifts, settleView snaps both children to one of two resting
 * positions. Interception needs both the drag helper and a gesture detector that accepts only
 * mostly vertical scrolls, and the first child's top recorded on ACTION_DOWN decides how far a
 * release must travel to switch pages.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.kwai.common.android.DensityUtils;

public class CustomDetailsLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private View topView, bottomView;
    private int defaultIndex;
    /**
     * slideRange is the first child's measured height, the gap kept between the two children's
     * tops; downTop is the first child's top when the current gesture began.
     */
    private int slideRange, downTop;
    /**
     * Static, so all instances share it; each constructor rewrites it as 10dp in pixels, the
     * release distance that switches pages.
     */
    private static int dragThreshold = 10;
    private MoveChangedListener moveChangedListener;
    /**
     * Set to 0 after the second child was dragged and 1 after the first, and reported to the
     * MoveChangedListener on release.
     */
    private int dragDirection;
    private NextPageListener nextPageListener;
    private GestureDetectorCompat gestureDetector;
    private boolean canMove = true;

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public interface MoveChangedListener{
        void onMoveChanged(int direction);
    }

    public void setMoveChangedListener(MoveChangedListener moveChangedListener) {
        this.moveChangedListener = moveChangedListener;
    }

    public CustomDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 10 makes the helper's touch slop a tenth of the default, so drags are
        // recognised after very little movement.
        dragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        gestureDetector = new GestureDetectorCompat(context, new ScrollGestureListener());
        dragThreshold = DensityUtils.dp2px(context, 10f);
    }

    @Override
    protected void onFinishInflate() {
        // Children are taken by index, so the first declared child is the top page and the second
        // the bottom page; onLayout and the touch code use both without null checks.
        topView = getChildAt(0);
        bottomView = getChildAt(1);
        super.onFinishInflate();
    }

    /**
     * Drives the settle animation started by smoothSlideViewTo, requesting another frame until the
     * helper reports the child has arrived.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        /**
         * Any child may be captured; which one moved is sorted out in onViewPositionChanged.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        /**
         * Keeps the first child from moving below 0 and the second from moving above 0, then
         * applies only a third of the finger's movement; e.g. a child at top 0 asked to go to -30
         * moves to -10.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if(child == topView && top > 0 || child == bottomView && top < 0) top = 0;
            return child.getTop() + (top - child.getTop()) / 3;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // luckyChild is 2 for the second child and 1 otherwise, so dragDirection becomes 0 or
            // 1 and offsetViews learns which child to follow.
            int luckyChild = changedView == bottomView ? 2 : 1;
            dragDirection = luckyChild % 2;
            offsetViews(luckyChild, top);
        }


        /**
         * A positive range is what lets ViewDragHelper treat children as vertically draggable; its
         * size does not limit the drag here.
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }

        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            settleView(releasedChild, yVel);
            if(moveChangedListener != null) moveChangedListener.onMoveChanged(dragDirection);
        }
    }

    /**
     * Moves the child that was not dragged so its top stays slideRange away from the dragged one;
     * with slideRange 1000 and the first child dragged to -10, the second is offset by -10 and
     * lands at 990.
     */
    private void offsetViews(int index, int dy) {
        if(index == 1) {
            int offset = slideRange + topView.getTop() - bottomView.getTop();
            bottomView.offsetTopAndBottom(offset);
        } else if(index == 2) {
            int offset = bottomView.getTop() - slideRange - topView.getTop();
            topView.offsetTopAndBottom(offset);
        }
        invalidate();
    }

    /**
     * The first child goes to -slideRange (second page showing) on an upward fling faster than 100
     * px/s, or when the gesture began with it at 0 and it is now more than dragThreshold up;
     * otherwise it returns to 0. The second child goes back to slideRange on a downward fling, or
     * when the gesture began on the second page and it moved more than dragThreshold down;
     * otherwise it goes to 0.
     */
    private void settleView(View releasedChild, float yVel) {
        int finalY = 0;
        if(releasedChild == topView) {
            if(yVel < -100 || (downTop == 0 && topView.getTop() < -dragThreshold)) {
                finalY = -slideRange;
                // Fires each time the first child is sent up, including from collapseTop.
                if(nextPageListener != null) nextPageListener.onNextPage();
            }
        } else {
            if(yVel > 100 || (downTop == -slideRange && releasedChild.getTop() > dragThreshold)) {
                finalY = slideRange;
            }
        }
        if(dragHelper.smoothSlideViewTo(releasedChild, 0, finalY)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * A velocity of -101 is just past the -100 fling limit, so the first child always slides to
     * -slideRange and the next-page listener fires.
     */
    public void collapseTop() {
        settleView(topView, -101f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the first child straddles the top edge the pages are mid-transition, so touches go
        // to the children instead.
        if(topView.getBottom() > 0 && topView.getTop() < 0) return false;
        if(!canMove) return false;
        // True only for a move whose vertical distance exceeds its horizontal distance; for the
        // down event itself the default onDown yields false.
        final boolean interceptTap = gestureDetector.onTouchEvent(ev);
        boolean interceptForDrag = false;
        // An index error from the helper is swallowed and interception stays false instead of
        // crashing.
        try {
            interceptForDrag = dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }

        // Feeding the down to the helper gives it the start point for a later capture, and downTop
        // records where the gesture began for settleView.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragHelper.processTouchEvent(ev);
            downTop = topView.getTop();
        }
        return interceptForDrag && interceptTap ;
    }
    /**
     * Always returns true so the layout keeps receiving the rest of any gesture it has taken over.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // do nothing
        }
        return true;
    }

    /**
     * Zero or negative indexes are ignored; a positive one makes the next layout pass, with the
     * first child at 0, slide straight to the second page.
     */
    public void setDefauleIndex(int index) {
        if(index > 0) {
            this.defaultIndex = index;
            requestLayout();
        }
    }

    /**
     * With the first child at top 0, both children are laid out full size at 0 and the second is
     * pushed down by slideRange. Otherwise each child keeps its current top and bottom, so a
     * layout pass during or after a drag does not snap the pages back.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(topView.getTop() == 0) {
            topView.layout(l, 0, r, b - t);
            bottomView.layout(l, 0, r, b - t);
            slideRange = topView.getMeasuredHeight();
            bottomView.offsetTopAndBottom(slideRange);
            if(defaultIndex > 0) {
                collapseTop();
            }
        } else {
            topView.layout(l, topView.getTop(), r, topView.getBottom());
            bottomView.layout(l, bottomView.getTop(), r, bottomView.getBottom());
        }
    }

    /**
     * Children are measured with this view's own specs and this view takes the spec sizes, so each
     * page fills the layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec, 0),
                resolveSize(height, heightMeasureSpec, 0));
    }

    /**
     * EXACTLY returns the spec size, UNSPECIFIED the requested size, and AT_MOST the smaller of
     * the two, adding MEASURED_STATE_TOO_SMALL when the spec is smaller; e.g. size 500 with
     * AT_MOST 300 gives 300 plus the flag. onMeasure passes the spec size itself as the size, so
     * it never gets the flag.
     */
    public static int resolveSize(int size, int measureSpec, int childMeasuredState) {
        int result = size;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize =  MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | 0x1000000;
                } else {
                    result = size;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        // Only the top eight state bits of childMeasuredState are carried into the result.
        return result | (childMeasuredState & 0xff000000);
    }


    public interface NextPageListener {
        void onNextPage();
    }

    public void setNextPageListener(NextPageListener nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Returning true for a vertical-dominant scroll is what lets onInterceptTouchEvent
            // take the gesture.
            if (Math.abs(distanceY) > Math.abs(distanceX))
                return true;

            return false;
        }

    }


}
