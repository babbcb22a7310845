/*
 * FrameLayout whose children can be dragged anywhere inside its padding and, on release, slide to
 * a settled spot that can snap to the left side, the right side or the nearer side. ViewDragHelper
 * handles interception and dragging. On release, the drop point is clamped inside the parent, the
 * sticky rule set by XML attributes or setters is applied, and a settle animation starts that
 * computeScroll drives. Once any child has been released, onLayout stops running FrameLayout
 * layout.
 */
package com.drarotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.kwai.bigshot.ui.resource.StyleableAttrs;

public class DragViewGroup extends FrameLayout {

    private ViewDragHelper dragHelper;
    private int stickyType = 0; //0不吸附， 1左侧吸附，2右侧吸附,3最近侧吸附
    private int stickySpace = 0; //吸附边距
    private Context context;
    /**
     * Target of the last release, shared by all children. It is -1 until the first release, and
     * onLayout reads it to tell whether a release has happened.
     */
    private int settledTop = -1;
    private int settledLeft = -1;

    public DragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        dragHelper = ViewDragHelper.create(this, new ChildDragCallback());
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.DragViewGroup);
        stickyType = a.getInt(StyleableAttrs.DragViewGroup_dg_sticky_type, 0);
        stickySpace = a.getDimensionPixelOffset(StyleableAttrs.DragViewGroup_dg_sticky_space, 0);
        a.recycle();
    }

    public void setStickyType(int stickyType) {
        this.stickyType = stickyType;
    }

    public void setStickySpace(int stickySpace) {
        this.stickySpace = stickySpace;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is decided entirely by the drag helper.
        return dragHelper.shouldInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Claims the event only when it lands on a child, so touches on empty space can go to
        // views underneath.
        return hitTestChildren(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After any release, FrameLayout layout is skipped entirely, so children stay where the
        // helper placed them; before that, normal gravity layout applies.
        if (settledLeft == -1 || settledTop == -1) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    private boolean hitTestChildren(MotionEvent event) {
        Rect childRect = new Rect();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // getX and getY include translation, so the hit box follows the child's drawn
            // position.
            childRect.set(
                    (int) child.getX()
                    , (int) child.getY()
                    , (int) child.getX() + child.getWidth()
                    , (int) child.getY() + child.getHeight());

            if (childRect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }

        return false;
    }

    private class ChildDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A child as wide as the parent gets 0 here, so horizontal movement doesn't count
            // toward starting a drag.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            // The right bound subtracts the left padding: with parent 1000, child 200 and
            // paddingLeft 16, left is clamped to the range 16 to 784.
            final int rightBound = getWidth() - child.getWidth() - leftBound;

            final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
            return newLeft;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = getPaddingTop();
            final int bottomBound = getHeight() - child.getHeight() - topBound;

            final int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            int width = releasedChild.getWidth(); //子view的宽度
            int height = releasedChild.getHeight(); //子view的高度
            int left = releasedChild.getLeft(); //子view左坐标
            int top = releasedChild.getTop(); //子view上坐标
            //父控件中的子view做上下左右同样操作
            //父布局中的 纵坐标的最内边距  只能是0或这是大于0的值
            settledTop = top < 0 ? 0 : top;
            //父布局中的 横坐标的最内边距 只能是0或这是大于0的值
            settledLeft = left < 0 ? 0 : left;
            //父布局中的 纵坐标的最外边距  子view的上下边不能超出父控件 所以不能导致如下 逻辑成立
            //topMargin + height 》 parentHeight
            if (settledTop + height > getHeight()) {
                // With parent height 1200 and a child of height 300 dropped at top 1000,
                // settledTop becomes 900.
                settledTop = getHeight() - height;
            }
            //父布局中的 横坐标的最外边距  子view的左右都不能超出父控件 所以不能导致如下 逻辑成立
            // leftMargin + width 》 parentWidth
            if (settledLeft + width > getWidth()) {
                settledLeft = getWidth() - width;
            }

            switch (stickyType) {
                case 1: //左侧吸附
                    // stickySpace insets from the chosen edge. With parent 1000, child 200 and
                    // space 20, type 1 gives 20 and type 2 gives 780.
                    settledLeft = stickySpace;
                    break;
                case 2: //右侧吸附
                    settledLeft = getMeasuredWidth() - releasedChild.getWidth() - stickySpace;
                    break;
                case 3: //就近吸附,
                    // Type 3 compares the child's centre at release with the parent's midline.
                    // With parent 1000 and child 200, left 350 gives a centre of 450, so the child
                    // snaps to stickySpace; left 450 gives 550, so it snaps right.
                    settledLeft = stickySpace;
                    //按 吸附子布左上角x坐标 + 宽度/2 > 右吸附的中间位置
                    if ((left + width / 2) > (getMeasuredWidth() / 2)) {
                        settledLeft = (getMeasuredWidth() - releasedChild.getWidth() - stickySpace);
                    }
                    break;
                default:
                    // Type 0 and unknown values keep the clamped drop position. Every type keeps
                    // the clamped top.
                    break;
            }
            // Starts the slide to the target, which computeScroll then advances frame by frame.
            dragHelper.settleCapturedViewAt(settledLeft, settledTop);
            invalidate();
        }
    }
}
