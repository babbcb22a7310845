/*
 * Stacks two full-height children as pages and lets the user drag vertically between them, with
 * the second page kept one page height below the first. ViewDragHelper moves whichever child is
 * touched. Each position change offsets the other child so the two stay exactly dragRange apart.
 * On release the dragged child settles either back or onto the other page and notifies the
 * PageListener. onLayout stacks the pages once a non-zero height is known and afterwards preserves
 * their offsets, and a gesture detector limits interception to mostly vertical scrolls.
 */
package com.drarotro.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 可上下拖动的ViewGroup
 */
public class DragLayout extends ViewGroup {


    private ViewDragHelper dragHelper;
    private View topView;
    private View bottomView;
    /**
     * Height of the top child and the fixed gap between the two pages' tops. It stays 0 until the
     * top child has been measured.
     */
    private int dragRange;
    private PageListener pageListener;
    private GestureDetectorCompat gestureDetector;
    //先显示哪个界面 1->top 2->bottom
    private int firstShowPosition = 1;
    private boolean navigationBarPresent = false;

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //构建ViewDragHelper
        dragHelper = ViewDragHelper.create(this, 10.0f, new LayoutDragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        gestureDetector = new GestureDetectorCompat(context, new VerticalScrollListener());
        // 是否有虚拟导航栏
        navigationBarPresent = hasNavigationBarHeight();

    }

    /**
     * 设置第一个显示界面 与显示顺序有关系
     *
     * @param firstShowPosition 1为顶部界面再显示底部界面
     */
    public void setFirstShowPosition(int firstShowPosition) {
        this.firstShowPosition = firstShowPosition;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects two children in this order, the top page first and the bottom page second. Later
        // methods dereference both.
        topView = getChildAt(0);
        bottomView = getChildAt(1);

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances an active settle animation by one step and schedules the next frame until the
        // animation finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 松手时，view的过渡搞定
     *
     * @param yvel changedView竖直方向的速度
     */
    private void settleDraggedView(View changedView, float yvel) {
        int left = 0;
        int top = 0;
        if (changedView == topView) {
            // Thresholds are in px and px/s. Flinging up faster than 200, or dragging more than
            // 300 up when the gesture began with the top page fully shown, goes to the next page.
            // With downTop 0 and a top of -350, the child settles at -dragRange and onNextPage
            // fires before the slide.
            if (yvel < -200 || (downTop == 0 && topView.getTop() < -300)) {
                top = -dragRange;
                if (pageListener != null) pageListener.onNextPage();
            }

        } else {
            // Mirror case: flinging down faster than 200, or dragging the bottom page more than
            // 300 down when the gesture began with it showing, moves it to dragRange and fires
            // onPreviousPage.
            if (yvel > 200 || (downTop == -dragRange && changedView.getTop() > 300)) {
                top = dragRange;
                if (pageListener != null) pageListener.onPreviousPage();
            }


        }

        // When no threshold is met, left and top stay 0, so the dragged child returns to rest; the
        // other child follows through onViewPositionChanged.
        if (dragHelper.smoothSlideViewTo(changedView, left, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * changedView被拖动后，另一个View也要跟着变化
     *
     * @param changedPosition    发生变化的child为1是topView
     * @param topPositionChanged 变化后的child的top值
     */
    private void moveOtherView(int changedPosition, int topPositionChanged) {
        if (changedPosition == 1) {
            // Puts the bottom child's top exactly dragRange below the top child's. With dragRange
            // 1000, top at -300 and bottom at 900, delta is -200 and the bottom child lands at
            // 700.
            int delta = topView.getTop() + dragRange - bottomView.getTop();
            bottomView.offsetTopAndBottom(delta);
        } else if (changedPosition == 2) {
            int delta = bottomView.getTop() - dragRange - topView.getTop();
            topView.offsetTopAndBottom(delta);
        }
        invalidate();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //topView跨过顶部边缘时不拦截
        if (topView.getBottom() > 0 && topView.getTop() < 0) {
            return false;
        }
        boolean on = false;
        boolean isSingle = gestureDetector.onTouchEvent(event);
        // Any exception from the helper leaves this false, so the event goes on to the children.
        try {
            on = dragHelper.shouldInterceptTouchEvent(event);
        } catch (Exception e) {
        }
        //手动把DOWN交给ViewDragHelper，并记录按下时topView的位置
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // If a child consumes the down, onTouchEvent never sees it; feeding it here gives the
            // helper the initial pointer so that a later intercepted move can drag.
            dragHelper.processTouchEvent(event);
            downTop = topView.getTop();
        }
        //只有纵向滑动且ViewDragHelper需要拦截时才拦截
        return on && isSingle;
    }

    /**
     * Top child's position at the last down. settleDraggedView compares it with 0 and -dragRange
     * to learn which page was showing when the drag began.
     */
    private int downTop;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //捕获外发事件
        dragHelper.processTouchEvent(event);
        // Consuming every event keeps the rest of the gesture flowing to this view.
        return true;
    }

    boolean initialized = false;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first pass stacks both children at the top and then shifts one by a page height. If
        // the top child measures 0, initialized stays false and the next layout repeats this pass.
        if (!initialized) {
            topView.layout(l, 0, r, b - t);
            bottomView.layout(l, 0, r, b - t);
            dragRange = topView.getMeasuredHeight();
            if (firstShowPosition == 1) {
                bottomView.offsetTopAndBottom(dragRange);
            } else {
                topView.offsetTopAndBottom(-dragRange);
            }
            if (dragRange > 0) initialized = true;
            else initialized = false;
        } else if (navigationBarPresent && changed) {
            dragRange = topView.getMeasuredHeight();
            if (topView.getTop() < 0) {
                topView.layout(l, 0, r, b - t);
                bottomView.layout(l, 0, r, b - t);
                topView.offsetTopAndBottom(-dragRange);
            } else {
                topView.layout(l, 0, r, b - t);
                bottomView.layout(l, 0, r, b - t);
                bottomView.offsetTopAndBottom(dragRange);
            }

        } else {
            // Reapplies each child's current top and bottom, so a relayout doesn't snap dragged
            // pages back to their starting stack.
            topView.layout(l, topView.getTop(), r, topView.getBottom());
            bottomView.layout(l, bottomView.getTop(), r, bottomView.getBottom());
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 确定子View的高度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured against this view's full specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(chooseMeasuredSize(width, widthMeasureSpec, 0),
                chooseMeasuredSize(height, heightMeasureSpec, 0));
    }

    /**
     * Resolves a size against a MeasureSpec. EXACTLY uses the spec size. AT_MOST uses bgSize
     * unless bgSize exceeds the limit, in which case it returns the limit with the too-small flag.
     * UNSPECIFIED uses bgSize. In onMeasure both arguments come from the same spec, so AT_MOST 500
     * with bgSize 500 returns 500.
     */
    public static int chooseMeasuredSize(int bgSize, int fgSize,
                                         int fgState) {
        final int mode = MeasureSpec.getMode(fgSize);
        final int size = MeasureSpec.getSize(fgSize);
        int result;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = size < bgSize ? (size | MEASURED_STATE_TOO_SMALL) : bgSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = bgSize;
                break;
        }
        return result | (fgState & MEASURED_STATE_MASK);
    }


    public interface PageListener {
        void onNextPage();

        void onPreviousPage();
    }

    public void setNextPageListener(PageListener listener) {
        this.pageListener = listener;
    }


    private class LayoutDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child can be captured, so either page can be dragged.
            return true;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top,
                                          int dx, int dy) {
            // Any child other than the bottom view is treated as the top page.
            int changedPosition = changedView == bottomView ? 2 : 1;
            moveOtherView(changedPosition, top);
        }

        //手指释放的时候回调
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settleDraggedView(releasedChild, yvel);
        }

        /**
         * 总开关，修改触摸拖动的位置
         *
         * @param child 触摸到的view
         * @param top   理应达到的top
         * @param dy    y轴上移动的值
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            //没到边界的时候正常拖动否则禁止拖动
            int newTop = top;
            if (child == topView) {
                if (top > 0) {
                    newTop = 0;
                }
            } else if (child == bottomView) {
                if (top < 0) {
                    newTop = 0;
                }
            }
            //慢慢滑动
            return child.getTop() + ((newTop - child.getTop()) / 3);
        }

        /**
         * 这个作用是给getVisibility返回不为GONE的View设置一个拖动范围，必须超过0
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive value is enough for the helper's vertical slop check to let a drag start.
            return 1;
        }

    }

    class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // True only for mostly vertical scrolls. On a down the detector returns false, so
            // onInterceptTouchEvent never intercepts the down itself.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }

    }


    /**
     * 判断是否有虚拟导航栏
     *
     * @return 导航栏高度大于0时返回true
     */
    private boolean hasNavigationBarHeight() {
        Resources rs = getContext().getResources();
        // Reads the platform navigation bar height dimension. A positive value only changes
        // relayout behaviour after size changes in onLayout.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = rs.getDimensionPixelSize(id);
        return height > 0;
    }


}
