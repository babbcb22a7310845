/*
 * Turns a horizontal row of child views into a strip that can be tapped or dragged. A tap reports
 * the child index under the finger to the handler and may scroll the scroll view. A long press, or
 * a move that is mostly vertical, starts a drag: the child is dimmed and a floating copy of its
 * image follows the finger. If the finger is released above a screen-height threshold, the child
 * collapses, is removed, and its index is posted; otherwise the copy animates back.
 * setFloatingViews, setHandler and setScrollView must be called before touch input, because the
 * touch paths use those objects.
 */
package com.drarotro.videostudio.view.dragtosort;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;

public class DraggableImageLayout extends LinearLayout {

    private String logTag = "DraggableImageLayout";
    private Handler handler;


    private final int spacingDp = 5;
    private boolean scrollPending;
    private int itemWidth;
    private int edgeWidth;
    private int itemSpacing;
    private HorizontalScrollView scrollView;
    /**
     * Base distance for the gesture rules: a tap allows up to a fifth of it in each direction, and
     * a vertical drag start needs more than a tenth of it.
     */
    private int dragUnit;

    /**
     * Down coordinates are local to this view, and downX alone is used to hit-test children.
     */
    private int downX = -1;
    private int downY = -1;
    private int moveX = -1;
    private int moveY = -1;
    private final int noIndex = -1;
    private int activePointerId = -1;
    private boolean dragging = false;
    private boolean animating = false;
    private int spacingPx = 0;
    private final int noPosition = -1;
    /**
     * Index of the child being dragged, or -1 when no drag is active; resetState and resetDrag
     * both clear it.
     */
    private int dragPosition = -1;
    private RelativeLayout floatingLayout;
    private RoundedImageView floatingImage;
    private LayoutInflater layoutInflater;
    private View deleteView;
    private boolean inDeleteZone;
    private long downTime = 0;
    private int startOffset = 0;
    /**
     * Last index scrolled to by a tap, so tapping the same index again does not scroll twice.
     */
    private int scrolledPosition = -1;
    int lastChildCount = -1;

    public DraggableImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public DraggableImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimens(context);
    }

    /**
     * startOffset is the left gap that centres one item on screen: on a 1080 px wide screen at
     * density 3, (1080 - 420) / 2 = 330.
     */
    public void initDimens(Context context) {
        spacingPx = DensityUtils.dpToPx(getContext(), spacingDp);
        itemWidth = DensityUtils.dpToPx(context, 140);
        edgeWidth = DensityUtils.dpToPx(context, 110);
        startOffset = (ScreenUtils.getScreenWidth(context) - itemWidth) / 2;
        itemSpacing = DensityUtils.dpToPx(context, 45);
        dragUnit = DensityUtils.dpToPx(context, 50);
    }

    /**
     * Parent interception is blocked first so the scroll view cannot take the move events.
     * showFloatingView waits for the next pre-draw, after the dim and relayout, and the listener
     * removes itself so it runs only once.
     */
    public void startDrag() {
        requestDisallowInterceptTouchEvent(true);
        updatePositionFromScroll(scrollView.getScrollX());
        if (dragPosition == noPosition) {
            return;
        }
        lastChildCount = getChildCount();
        dragging = true;
        View child = getChildAt(dragPosition);
        child.setAlpha(0.5f);
        requestLayout();
        invalidate();
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                showFloatingView((RelativeLayout) child);
                return true;
            }
        });
    }

    /**
     * Adds child widths to the left padding and keeps the first child whose right edge passes
     * downX. With padding 0, widths 100 each and downX 150, it picks 1. If no child is found,
     * dragPosition keeps its earlier value. The scrollX argument is not read.
     */
    private void updatePositionFromScroll(int scrollX) {
        int position = noPosition;
        int paddingLeft = getPaddingLeft();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            paddingLeft += getChildAt(i).getWidth();
            if (paddingLeft > downX) {
                if (position == noPosition) {
                    position = i;
                }
            }
        }
        if (position != noPosition) {
            dragPosition = position;
        }
        Log.i(logTag, "mMobilePosition" + dragPosition);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & (MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN: {
                // 拖动中且没有底部栏时交给父类处理
                if (dragging && !hasBottomBar) {
                    return super.onTouchEvent(event);
                }
                // Returning true on down is what makes this view receive the later move and up
                // events of the gesture.
                downX = (int) event.getX();
                downY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                downTime = System.currentTimeMillis();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // With dragUnit 150 px, a drag starts when horizontal travel is under 30 px and
                // vertical travel is over 15 px. It also starts on any move once the press has
                // lasted more than 500 ms, so a still finger never starts a drag.
                if (!dragging
                        && ((Math.abs(moveX - downX) < dragUnit / 5 && Math.abs(moveY - downY) > dragUnit / 10)
                        || System.currentTimeMillis() - downTime > 500)) {
                    startDrag();
                }
                if (dragging) {
                    // The floating copy follows raw screen coordinates and is lifted one dragUnit
                    // above the finger.
                    moveFloatingView(event.getRawX(), event.getRawY() - dragUnit);
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // 判断是否为点击事件:500毫秒内且手指的移动距离小于拖动基础单位的五分之一
                if (System.currentTimeMillis() - downTime < 500
                        && Math.abs(moveX - downX) < dragUnit / 5
                        && Math.abs(moveY - downY) < dragUnit / 5) {
                    handleItemClick();
                }
                // Release inside the delete zone removes the item; any other release sends the
                // copy back. cancelDrag does nothing when no drag started.
                if (inDeleteZone) {
                    inDeleteZone = false;
                    animateDrop();
                } else {
                    cancelDrag();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                cancelDrag();
                inDeleteZone = false;
                deleteView.setVisibility(GONE);
                break;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * arg1 is read from dragPosition right away, before the fade-out listener resets it. The child
     * is also captured before collapseAndRemove detaches it.
     */
    private void animateDrop() {
        final View child = getChildAt(dragPosition);
        floatingLayout.animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        floatingLayout.setAlpha(1f);
                        floatingLayout.setVisibility(GONE);
                        deleteView.setVisibility(GONE);
                        resetState();
                        resetDrag();
                    }
                }).start();
        collapseAndRemove(child);
        Message msg = handler.obtainMessage(2035);
        msg.arg1 = dragPosition;
        handler.sendMessage(msg);
    }

    /**
     * On each frame the width is the view's current width times the fraction, which falls from 1
     * to 0. The view is detached only on the frame where that product is exactly 0.
     */
    private void collapseAndRemove(final View view) {
        view.setVisibility(INVISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float width = view.getWidth() * (Float) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.width = (int) width;
                view.setLayoutParams(params);
                if (width == 0) {
                    view.setVisibility(GONE);
                    DraggableImageLayout.this.removeView(view);
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    public void resetDrag() {
        scrolledPosition = noPosition;
        dragPosition = noPosition;
    }

    /**
     * Message 2038 carries no arguments.
     */
    private void cancelDrag() {
        if (dragPosition == noPosition) {
            return;
        }
        View view = getChildAt(dragPosition);
        animateBackToChild(view);
        Message msg = handler.obtainMessage(2038);
        handler.sendMessage(msg);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The copy is placed at the child's window location. It is then sized to the child's inner
     * imageView, which replaces the child-sized params set just before. It shows the same Drawable
     * instance as that imageView.
     */
    private void showFloatingView(RelativeLayout layout) {
        int mWidth = layout.getWidth();
        int mHeight = layout.getHeight();
        int[] location = new int[2];
        layout.getLocationInWindow(location);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        floatingLayout.setLayoutParams(layoutParams);
        floatingLayout.setTranslationX(location[0]);
        floatingLayout.setTranslationY(location[1]);
        ImageView imageView = layout.findViewById(R.id.imageView);
        floatingLayout.getLayoutParams().width = imageView.getWidth();
        floatingLayout.getLayoutParams().height = imageView.getHeight();
        floatingLayout.setLayoutParams(floatingLayout.getLayoutParams());
        Drawable drawable = imageView.getDrawable();
        floatingImage.setImageDrawable(drawable);
        floatingLayout.setVisibility(VISIBLE);
    }

    /**
     * Alpha is restored only when the return animation ends, so the child stays dimmed while the
     * copy travels.
     */
    private void animateBackToChild(final View child) {
        int[] location = new int[2];
        child.getLocationInWindow(location);
        floatingLayout.animate()
                .translationX(location[0])
                .translationY(location[1])
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        floatingLayout.setVisibility(GONE);
                        child.setAlpha(1f);
                        resetState();
                    }
                }).start();
    }

    private void resetState() {
        requestDisallowInterceptTouchEvent(false);
        this.dragging = false;
        requestLayout();
        invalidate();
        dragPosition = noPosition;
    }

    /**
     * Centres the copy on the given point. The threshold is the second screen-size value minus 3
     * dragUnits, and one more with a bottom bar. With a height of 2340 and dragUnit 150, that is
     * 1890 (1740 with a bar). A point above it enters the delete zone, and the delete view is
     * shown or hidden only when the zone state changes.
     */
    private void moveFloatingView(float realX, float realY) {
        int mHeight = floatingLayout.getHeight();
        int mWidth = floatingLayout.getWidth();
        floatingLayout.setTranslationX(realX - mWidth / 2);
        floatingLayout.setTranslationY(realY - mHeight / 2);

        int parentHeight = DensityUtils.getScreenSize(getContext())[1];
        int threshold = parentHeight - dragUnit * 3;
        if (hasBottomBar) {
            threshold -= dragUnit;
        }
        if (!inDeleteZone && realY < threshold) {
            inDeleteZone = true;
            deleteView.setVisibility(VISIBLE);
        } else {
            if (inDeleteZone && realY >= threshold) {
                inDeleteZone = false;
                deleteView.setVisibility(GONE);
            }
        }

    }

    public void setFloatingViews(RelativeLayout floatingLayout, RoundedImageView floatingImage, View deleteView) {
        this.floatingLayout = floatingLayout;
        this.floatingImage = floatingImage;
        this.deleteView = deleteView;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Only odd indices arrive here. For index 3, cnt is 1, so the target is itemWidth +
     * itemSpacing and the view smooth-scrolls by the difference from the current scroll. For index
     * 1, cnt is 0, so the target (itemSpacing + edgeWidth) / 2 is applied with scrollTo after the
     * next global layout, guarded by scrollPending.
     */
    private void setScrollViewToPosition(int index) {
        if (index != -1 && scrolledPosition != index) {
            int cnt = index / 2;
            int scrollDestOffset = (itemWidth + itemSpacing) * cnt;
            if (cnt == 0) {
                scrollDestOffset = (itemSpacing + edgeWidth) / 2;
                scrollPending = true;
            } else {
                scrollView.smoothScrollBy(scrollDestOffset - scrollView.getScrollX(), 30);
            }
            final int offset = scrollDestOffset;
            if (cnt == 0) scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (scrollPending) {
                        scrollView.scrollTo(offset, 30);
                        scrollPending = !scrollPending;
                    }
                }
            });
        }
    }

    /**
     * Even indices only post the message; odd ones also scroll. The message posted is 2099, with
     * the index in arg1.
     */
    private void handleItemClick(){
        int index = findItemIndex();
        Log.i(logTag, "单击图片选中的position=" + index);
        if (index < 0) {
            return;
        }
        if (index % 2 != 0) {
            setScrollViewToPosition(index);
            scrolledPosition = index;
        }
        Message msg = handler.obtainMessage(2099);
        msg.arg1 = index;
        handler.sendMessage(msg);
    }

    /**
     * Uses the same width sum as updatePositionFromScroll, but stops at the first hit. It returns
     * -1 when downX lies past the last child.
     */
    private int findItemIndex() {
        int position = -1;
        int paddingLeft = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            paddingLeft += getChildAt(i).getWidth();
            if (paddingLeft > downX) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Package-visible flag. When set, the delete threshold moves up by one dragUnit and down
     * events during a drag are handled here rather than passed to the superclass.
     */
    boolean hasBottomBar = false;
}
