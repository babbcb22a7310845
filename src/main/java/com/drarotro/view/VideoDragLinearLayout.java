/*
 * Lets the user drag a video view and a user-info view sideways, both sized to fill this layout,
 * using ViewDragHelper. The info view starts one layout width (dragRange) to the right. Dragging
 * either view moves the other in step: the video moves at a third of the info view's distance, and
 * dragging the video stops all GSY players. On release, settleView picks open or closed from
 * velocity and distance, tells the PageChangeListener, and animates. computeScroll drives that
 * animation, and both touch methods swallow events while it runs.
 */
package com.drarotro.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.drarotro.R;
import com.drarotro.utils.ScreenUtils;

public class VideoDragLinearLayout extends FrameLayout {
    private ViewDragHelper dragHelper;
    private boolean hasNavigationBar = false;

    /**
     * Looks up both children by id; onLayout and every drag callback use these fields, so the ids
     * must exist in the inflated layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoView = findViewById(R.id.fl_video);
        userInfoView = findViewById(R.id.user_info);
    }

    public VideoDragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1f keeps ViewDragHelper's default touch slop; the callback below holds all
        // drag rules.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the video and info views can be captured; any other child is never dragged.
                return child == userInfoView || child == videoView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The requested left is clamped to [-540, 0], and the video then moves a third of
                // the way from its current left. Example: current left 0, requested -300, result 0
                // + (-300)/3 = -100. Integer division rounds toward zero; the remainder carries
                // over to the next move.
                int clampedLeft = left;
                if (child == videoView) {
                    if (clampedLeft > 0) {
                        clampedLeft = 0;
                    }else if(clampedLeft<-540){
                        clampedLeft=-540;
                    }
                    // the video view follows the finger at a third of the distance
                    int step = clampedLeft - getChildAt(0).getLeft() + lastOffset;
                    lastOffset = step % 3;
                    return getChildAt(0).getLeft() + step / 3;
                } else {
                    // The info view stays between 0 (covering the layout, see isUserInfoShown) and
                    // dragRange (pushed fully off to the right).
                    if (clampedLeft < 0) {
                        clampedLeft = 0;
                    } else if (clampedLeft > dragRange) {
                        clampedLeft = dragRange;
                    }
                }
                return clampedLeft;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                // Clears the division remainder so a new drag does not inherit the previous drag's
                // leftover.
                lastOffset = 0;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                Log.i("debbug", "xvel=" + xvel);
                View leftView;
                View rightView;
                if (releasedChild == userInfoView) {
                    leftView = releasedChild;
                    rightView = videoView;
                } else {
                    leftView = releasedChild;
                    rightView = userInfoView;
                }
                // Only the released child and the release velocity decide where it settles.
                settleView(leftView, xvel);
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                super.onEdgeDragStarted(edgeFlags, pointerId);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                if (changedView == userInfoView) {
                    Log.i("debbug", String.format("p1=%d p2=%d p3=%d", changedView.getLeft(), dragRange, videoView.getLeft()));
                    // Moves the video so its left becomes info left minus dragRange. Example:
                    // dragRange 1080, info left 540, video left -200 gives offset 540-1080+200 =
                    // -340, so the video lands at -540. A video already at 0 is not moved.
                    int offset = changedView.getLeft() - dragRange - videoView.getLeft();
                    Log.i("debbug", "offset=" + offset);

                    if (videoView.getLeft() < 0) {
                        videoView.offsetLeftAndRight(offset);
                    } else if (videoView.getLeft() > 0) {
                        videoView.offsetLeftAndRight(-videoView.getLeft());
                    }
                } else if (changedView == videoView) {
                    // Any movement of the video view stops every GSY video player.
                    GSYVideoManager.releaseAllVideos();
                    // Puts the info view at dragRange + 3 × video left. Example: dragRange 1080
                    // and video left -100 put the info view at 780; video left -360 puts it at 0.
                    userInfoView.offsetLeftAndRight(dragRange + changedView.getLeft() * 3 - userInfoView.getLeft());
                }
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Vertical drags are locked, so children only move horizontally.
                return 0;
            }
        });
        // Read once here; onLayout uses it only to choose a branch.
        hasNavigationBar = hasNavigationBar();
    }


    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Video left when the finger went down, read by settleView.
     */
    private int initialLeft;

    /**
     * Chooses the settle target for the released child and starts the ViewDragHelper animation.
     * The listener is called before sliding starts.
     */
    private void settleView(View captureView, float xvel) {
        int finalLeft = 0;
        if (captureView == videoView) {
            // A fling left faster than 200 px/s, or a drag that began at 0 and got past -500,
            // targets -dragRange. Otherwise the video returns to 0.
            if ((xvel < -200) || (initialLeft == 0 && (videoView.getLeft() < -500))) {
                finalLeft = -dragRange;
                if (pageChangeListener != null) {
                    pageChangeListener.onUserInfoPeek();
                }
            }
            // The target is divided by 3 to match the video's third-speed movement. With dragRange
            // 1080 the video slides to -360, which pulls the info view to 0 through
            // onViewPositionChanged. A true return means frames remain, so computeScroll is
            // scheduled.
            if (dragHelper.smoothSlideViewTo(captureView, finalLeft / 3, 0)
            ) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else if (captureView == userInfoView) {
            // A fling right faster than 200 px/s, or a drag that began with the video at or left
            // of -dragRange/3 and passed 500, sends the info view to dragRange. Otherwise it
            // slides back to 0.
            if (xvel > 200 || (initialLeft <= -dragRange / 3 && (captureView.getLeft() > 500))) {
                finalLeft = dragRange;
                if (pageChangeListener != null) {
                    pageChangeListener.onUserInfoOpened();
                }
            }
            if (dragHelper.smoothSlideViewTo(captureView, finalLeft, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * When true, both touch methods return false at once and no drag can start.
     */
    boolean disAllowDrag = false;

    public void setDisAllowDrag(boolean disAllowDrag) {
        this.disAllowDrag = disAllowDrag;
    }

    public void peekUserInfo() {
        // The release velocity passed here always exceeds 200, so the info view goes to
        // dragRange.
        settleView(userInfoView, Float.MAX_VALUE);
    }

    private int downX;
    private int downY;
    /**
     * Fixed pixel threshold, not scaled by density, that a move must pass before it counts as a
     * drag.
     */
    private int touchSlop = 10;
    private boolean isDragging;
    /**
     * Set for a gesture that began in the bottom area, so its later events are left to the
     * children.
     */
    boolean ignoreTouch = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is taken while a settle animation runs, so a new touch cannot interrupt it.
        if (isSettling) {
            return true;
        }
        if (disAllowDrag) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // settleView compares this touch-down left with 0 and -dragRange / 3 to tell where
                // the drag started.
                initialLeft = videoView.getLeft();
                isDragging = false;
                downY = (int) ev.getRawY();
                downX = (int) ev.getRawX();
                ignoreTouch = false;
                // touches in the bottom 88dp of the screen are left to the children
                if (downY > ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dpToPx(getContext(), 88f)) {
                    ignoreTouch = true;
                    return false;
                }
                // ViewDragHelper needs the down event to know the start point and the touched
                // child.
                dragHelper.processTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) ev.getRawY();
                int currentX = (int) ev.getRawX();
                int distanceY = currentY - downY;
                int distanceX = currentX - downX;
                if (ignoreTouch) {
                    return false;
                }
                // Past the slop, only mostly horizontal moves go to the helper and start
                // interception. Vertical ones stay with the children, and any exception from the
                // helper is swallowed.
                if ((Math.abs(distanceX) > touchSlop || Math.abs(distanceY) > touchSlop)) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        try {
                            dragHelper.processTouchEvent(ev);
                            isDragging = true;
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ignoreTouch) {
                    return false;
                }
                isDragging = false;
                // Lets the helper see the release so onViewReleased and settleView run.
                dragHelper.processTouchEvent(ev);
                break;
        }
        // Intercepts once a horizontal drag has begun, so later events reach onTouchEvent.
        return isDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSettling) {
            return true;
        }
        if (disAllowDrag) {
            return false;
        }
        // Every event that reaches here goes to the helper, and the event is always reported as
        // consumed.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * True while continueSettling still reports frames left; written only by computeScroll.
     */
    private boolean isSettling = false;

    @Override
    public void computeScroll() {
        // Advances the settle animation one frame and asks for another frame until the helper
        // reports it has finished.
        if (dragHelper.continueSettling(true)) {
            isSettling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            isSettling = false;
        }
    }

    public interface PageChangeListener {
        void onUserInfoPeek();

        void onUserInfoOpened();
    }

    boolean layoutInitialized = false;
    View videoView;
    View userInfoView;
    private PageChangeListener pageChangeListener;
    /**
     * Width of the video view from the first layout; the info view's right-hand limit and the
     * basis of the settle targets.
     */
    private int dragRange;
    /**
     * Remainder of the last divide by 3. Java's % keeps the sign, so it lies between -2 and 2.
     */
    private int lastOffset = 0;

    /**
     * True only when the info view sits exactly at left 0.
     */
    public boolean isUserInfoShown() {
        return userInfoView.getLeft() == 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // On the first pass with a real width, both children fill the layout and the info view is
        // pushed right by dragRange. A zero width leaves this unset so the next layout retries.
        if (!layoutInitialized) {
            videoView.layout(0, 0, right - left, bottom - top);
            userInfoView.layout(0, 0, right - left, bottom - top);
            dragRange = videoView.getMeasuredWidth();
            if (dragRange > 0) {
                userInfoView.offsetLeftAndRight(dragRange);
            }
            if (dragRange > 0) {
                layoutInitialized = true;
            } else {
                layoutInitialized = false;
            }
        } else {
            // Later passes keep each child's current left and right from dragging and only refresh
            // the height.
            if (hasNavigationBar && changed) {
                videoView.layout(videoView.getLeft(), 0, videoView.getRight(), bottom - top);
                userInfoView.layout(userInfoView.getLeft(), 0, userInfoView.getRight(), bottom - top);
            } else {
                videoView.layout(videoView.getLeft(), 0, videoView.getRight(), bottom - top);
                userInfoView.layout(userInfoView.getLeft(), 0, userInfoView.getRight(), bottom - top);
            }
        }
    }


    private boolean hasNavigationBar() {
        Resources rs = getContext().getResources();
        // Looks up the platform dimen by name; a positive size counts as having a navigation bar.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return rs.getDimensionPixelSize(id) > 0;
    }


    public VideoDragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
