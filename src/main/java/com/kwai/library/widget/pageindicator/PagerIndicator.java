/*
 * Draws a strip of dots for a pager behind the PagerController interface, keeping the current page
 * inside a window seven dot steps wide. setPager builds one dot per page, subscribes a listener,
 * and routes each selection into onPageSelected. onPageSelected recolors the visible dots, shrinks
 * those at the window edges when there are more than five pages, and animates scrollX to slide the
 * window. A DataSetObserver rebuilds the dots when the page count changes. The shared state
 * between these paths is lastPosition, userScrolled and targetScrollX.
 */
package com.kwai.library.widget.pageindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class PagerIndicator extends LinearLayout {

    private int indicatorMargin = -1;
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;

    private int animatorRes = PagerIndicatorResources.PagerIndicatorAnimatorResources.scale_with_alpha;
    private int reverseAnimatorRes = 0;

    private int normalDrawableRes = PagerIndicatorResources.PagerIndicatorDrawableResources.circle_indicator_normal;
    /**
     * This field is not read from attributes, so the selected dot always uses this drawable.
     */
    private int selectedDrawableRes = PagerIndicatorResources.PagerIndicatorDrawableResources.circle_indirator_select;
    private int unselectedDrawableRes = PagerIndicatorResources.PagerIndicatorDrawableResources.circle_indicator_normal;

    private Animator selectedAnimator;
    private Animator unselectedAnimator;

    private ObjectAnimator scrollAnimator;
    private ObjectAnimator backScrollAnimator;

    private PagerController pager;
    private int gravity;

    private int selectAnimatorRes = PagerIndicatorResources.PagerIndicatorAnimatorResources.scale_with_alpha;
    private int shrinkAnimatorRes = PagerIndicatorResources.PagerIndicatorAnimatorResources.scale_with_alpha_s2m;
    private int moveAnimatorRes = PagerIndicatorResources.PagerIndicatorAnimatorResources.scale_with_alpha_b2m;
    /**
     * These animators are loaded lazily, one instance each, and retargeted to whichever dot they
     * act on. Starting one again ends its previous run.
     */
    Animator selectAnimator;
    Animator shrinkAnimator;
    Animator growAnimator;
    Animator moveAnimator;

    /**
     * Set once a page other than 0 is selected; it changes how onPageSelected treats stepping onto
     * the window's first dot.
     */
    private boolean userScrolled = false;

    private int maxLength = 0;
    private int itemStep = 0;
    /**
     * The scrollX that the latest scroll animation is heading to; getTranslateX uses it while a
     * scroll is in progress.
     */
    private int targetScrollX = 0;

    /**
     * Previous selected position. -1 forces the next selection down the jump path rather than the
     * one-step path.
     */
    private int lastPosition = 2;

    private int visibleCount = 7;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initSize(context);
    }

    /**
     * Without attributes, the field defaults stand and the orientation and gravity from
     * LinearLayout's own constructor are kept.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator);
        indicatorWidth = array.getDimensionPixelSize(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_width, -1);
        indicatorHeight = array.getDimensionPixelSize(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_height, -1);
        indicatorMargin = array.getDimensionPixelSize(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_margin, -1);
        animatorRes = array.getResourceId(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_animator, PagerIndicatorResources.PagerIndicatorAnimatorResources.scale_with_alpha);
        reverseAnimatorRes = array.getResourceId(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_animator_reverse, 0);
        normalDrawableRes = array.getResourceId(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_drawable, PagerIndicatorResources.PagerIndicatorDrawableResources.circle_indicator_normal);
        unselectedDrawableRes = array.getResourceId(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_drawable_unselected, normalDrawableRes);
        // The screen width is only a fallback here; initSize overwrites maxLength anyway.
        maxLength = array.getDimensionPixelSize(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_max_length, getScreenWidth());

        final int orientation = array.getInt(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_orientation, -1);
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        gravity = array.getInt(PagerIndicatorResources.PagerIndicatorStyleableResources.PagerIndicator_ci_gravity, -1);
        // A negative gravity means none was given; left and vertically centered is then the
        // default, and rebuildIndicators applies the same rule again.
        setGravity(gravity < 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : gravity);
        array.recycle();
    }

    /**
     * Sizes the strip. Missing sizes become 5dp each. At density 2 that is 10px, so itemStep is 10
     * + 10 + 10 = 30 and maxLength is 7 * 30 = 210. visibleCount then stays 7. The selected and
     * unselected animators get duration 0, so dots created in addIndicatorView take their look at
     * once.
     */
    private void initSize(Context context) {
        indicatorWidth = indicatorWidth < 0 ? dp(5) : indicatorWidth;
        indicatorHeight = indicatorHeight < 0 ? dp(5) : indicatorHeight;
        indicatorMargin = indicatorMargin < 0 ? dp(5) : indicatorMargin;
        animatorRes = animatorRes == 0 ? PagerIndicatorResources.PagerIndicatorAnimatorResources.scale_with_alpha : animatorRes;

        selectedAnimator = loadSelectedAnimator(context);
        selectedAnimator.setDuration(0);
        unselectedAnimator = loadUnselectedAnimator(context);
        unselectedAnimator.setDuration(0);

        normalDrawableRes = normalDrawableRes == 0 ? PagerIndicatorResources.PagerIndicatorDrawableResources.circle_indicator_normal : normalDrawableRes;
        unselectedDrawableRes = unselectedDrawableRes == 0 ? normalDrawableRes : unselectedDrawableRes;

        itemStep = indicatorWidth + indicatorMargin + indicatorMargin;

        maxLength = visibleCount * itemStep;
        visibleCount = maxLength / itemStep;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(maxLength, getMeasuredHeight());
    }

    /**
     * Maps progress t to 1 - t, so an animator plays from its end values back to its start values.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }

    private Animator loadSelectedAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorRes);
    }

    /**
     * Without a separate reverse resource, the selected animation is reused and played backwards.
     */
    private Animator loadUnselectedAnimator(Context context) {
        Animator unselectedAnimator;
        if (reverseAnimatorRes == 0) {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, animatorRes);
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, reverseAnimatorRes);
        }
        return unselectedAnimator;
    }

    /**
     * A null controller, or one without an adapter, only stores the reference and builds nothing.
     * Resetting lastPosition to -1 makes the initial selection jump straight to the current item.
     * Removing the listener before adding it keeps repeated calls from registering it twice.
     */
    public void setPager(PagerController controller) {
        pager = controller;
        if (pager == null || !pager.hasAdapter()) {
            return;
        }
        lastPosition = -1;
        rebuildIndicators();
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(pager.getCurrentItem());
    }

    /**
     * end() jumps a running scroll to its final scrollX before cancelling, so a new scroll starts
     * from a settled offset.
     */
    private void stopAnimators() {
        if (backScrollAnimator != null && backScrollAnimator.isRunning()) {
            backScrollAnimator.end();
            backScrollAnimator.cancel();
        }
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.end();
            scrollAnimator.cancel();
        }
    }

    /**
     * Scrolls so that item sits in the second-to-last slot, clamped at 0. For example, with
     * visibleCount 7 and itemStep 30, item 9 gives (9 - 5) * 30 = 120. Items 0 to 5 give 0.
     */
    public void scrollToItem(int item) {
        int changeValue = Math.max(0, (item - (visibleCount - 2)) * itemStep);
        int offsetValue = changeValue - getScrollX();
        if (Math.abs(offsetValue) != 0) {
            scrollAnimator = ObjectAnimator.ofInt(this, "scrollX", getScrollX(), changeValue);
            targetScrollX = changeValue;
            scrollAnimator.setDuration(400);
            scrollAnimator.start();
        }

    }

    /**
     * The window's first and last visible indexes are taken from the scroll offset. With itemStep
     * 30 and width 210, a scrollX of 60 gives scrollValue 62, start 2 and end 210 / 30 + 2 - 1 =
     * 8. Before the first layout, the width falls back to maxLength.
     */
    public void onPageSelected(int position) {
        int scrollValue = getTranslateX() + 2;
        int startPosition = scrollValue / itemStep;

        int count = pager.getCount();
        int width = getWidth();
        if (width <= 0) {
            width = maxLength;
        }

        int endPosition = (scrollValue < 0 ? width + scrollValue : width) / itemStep + startPosition - 1;

        // For anything other than a one-step move, the window is recomputed around the target.
        // With 10 pages, position 9 gives start 3 and end 9. Position 4 gives start max(0, -1) = 0
        // and end 6, which leaves at least one dot after the selection.
        if (Math.abs(position - lastPosition) != 1) {
            if (position == pager.getCount() - 1) {
                startPosition = Math.max(0, position - visibleCount + 1);
            } else {
                startPosition = Math.max(0, position - visibleCount + 2);
            }
            endPosition = startPosition + visibleCount - 1;
        }
        // -1000 marks no neighbor; it is far enough away that adding or subtracting 1 never
        // matches a real index. Edge dots are only marked when there are more than five pages.
        int preselectedPosition = -1000;
        int postselectedPosition = -1000;
        if (startPosition != position && count > 5) {
            if (startPosition != 0) {
                preselectedPosition = startPosition;
            }
        }
        if (endPosition != position && count > 5) {
            postselectedPosition = endPosition;
        }
        // Recolors each visible dot. The selected dot gets the select animation, and the edge dots
        // shrink (except index 0). The dots next to a marked edge get the move size, and the rest
        // get the grow animation. Passing true applies each change at once.
        for (int i = startPosition; i <= endPosition; i++) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            if (position == i) {
                view.setBackgroundResource(selectedDrawableRes);
            } else {
                view.setBackgroundResource(normalDrawableRes);
            }
            if (i == position) {
                animateSelect(i, i == position, true);
                continue;
            }
            if (i == startPosition && i != position && count > 5 && i != 0) {
                animateShrink(i, true);
            } else if (i == endPosition && i != position && count > 5) {
                animateShrink(i, true);
            } else if (preselectedPosition + 1 == i ||
                    (postselectedPosition - 1 == i && !(i == position))) {
                animateMove(i, true);
            } else {
                animateSelect(i, i == position, true);
            }
        }
        // On a one-step move with more than five pages, reaching a window edge slides the window
        // by one step and animates the dots at the old and new edges over 400 ms.
        if (Math.abs(lastPosition - position) == 1) {
            if (count > 5) {
                if (position == startPosition && (position < lastPosition || !userScrolled)) {
                    stopAnimators();
                    // Puts the selection in the second slot; with itemStep 30, position 3 gives
                    // 60. For position 0 this is -itemStep, a negative scroll that the scrollValue
                    // < 0 branch above accounts for.
                    int changeValue = itemStep * (position - 1);
                    int oldValue = getScrollX();
                    backScrollAnimator = ObjectAnimator.ofInt(this, "scrollX", oldValue, changeValue);
                    targetScrollX = changeValue;
                    backScrollAnimator.setDuration(400);
                    backScrollAnimator.start();
                    animateShrink(startPosition - 1, true);
                    if (oldValue != changeValue) {
                        animateShrink(endPosition - 1, false);
                        animateMove(endPosition - 2, false);
                    }
                } else if (position == endPosition && position > lastPosition) {
                    stopAnimators();
                    // Puts the selection in the second-to-last slot; with visibleCount 7 and
                    // itemStep 30, position 6 gives (6 - 5) * 30 = 30.
                    int changeValue = (position - (visibleCount - 2)) * itemStep;
                    scrollAnimator = ObjectAnimator.ofInt(this, "scrollX", getScrollX(), changeValue);
                    targetScrollX = changeValue;
                    scrollAnimator.setDuration(400);
                    scrollAnimator.start();
                    animateShrink(endPosition + 1, true);
                    // This is false only when the window is scrolled left by at least itemStep - 2
                    // pixels, which shifts the dots adjusted near the old start by one.
                    if (scrollValue + itemStep > 2) {
                        animateShrink(startPosition + 1, false);
                        animateMove(startPosition + 2, false);
                    } else {
                        animateShrink(startPosition + 0, false);
                        animateMove(startPosition + 1, false);
                    }
                }
                userScrolled = true;
            }
        } else {
            scrollToItem(position);
        }
        lastPosition = position;
    }

    /**
     * While a scroll animation is between item boundaries, it returns the scroll's destination so
     * window indexes are computed from where the strip will settle. itemStep must be non-zero;
     * initSize always makes it positive.
     */
    public int getTranslateX() {
        int value = getScrollX();
        if (value % itemStep != 0) {
            value = targetScrollX;
        }
        return value;
    }

    /**
     * Plays the s2m resource through ReverseInterpolator, so the dot goes to the animation's start
     * values. true means duration 0, applied at once; false animates over 400 ms.
     */
    private void animateShrink(int position, boolean withAnimator) {
        View view = getChildAt(position);
        if (null == view) {
            return;
        }
        if (null == shrinkAnimator) {
            shrinkAnimator = AnimatorInflater.loadAnimator(getContext(), shrinkAnimatorRes);
        }
        if (shrinkAnimator.isRunning()) {
            shrinkAnimator.end();
            shrinkAnimator.cancel();
        }
        shrinkAnimator.setInterpolator(new ReverseInterpolator());
        if (withAnimator) {
            shrinkAnimator.setDuration(0);
        } else {
            shrinkAnimator.setDuration(400);
        }
        shrinkAnimator.setTarget(view);
        shrinkAnimator.start();

    }

    /**
     * growAnimator is a second instance of the shrink resource played forwards, while
     * selectAnimator comes from selectAnimatorRes. As in the other helpers, true means an instant
     * change. A missing child is skipped only after both animators are loaded.
     */
    private void animateSelect(int position, boolean selected, boolean withDuration) {
        if (null == growAnimator) {
            growAnimator = AnimatorInflater.loadAnimator(getContext(), shrinkAnimatorRes);
        }

        if (null == selectAnimator) {
            selectAnimator = AnimatorInflater.loadAnimator(getContext(), selectAnimatorRes);
        }


        View view = getChildAt(position);
        Animator animator = growAnimator;
        if (selected) {
            animator = selectAnimator;
        }

        if (null == view) {
            return;
        }
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        if (withDuration) {
            animator.setDuration(0);
        } else {
            animator.setDuration(400);
        }
        animator.setTarget(view);
        animator.start();
    }

    /**
     * Applies the b2m resource, the in-between size used for dots next to a shrunken edge dot.
     */
    private void animateMove(int position, boolean withDuration) {
        View view = getChildAt(position);
        if (null == view) {
            return;
        }
        if (null == moveAnimator) {
            moveAnimator = AnimatorInflater.loadAnimator(getContext(), moveAnimatorRes);
        }
        if (moveAnimator.isRunning()) {
            moveAnimator.end();
            moveAnimator.cancel();
        }
        if (withDuration) {
            moveAnimator.setDuration(0);
        } else {
            moveAnimator.setDuration(400);
        }
        moveAnimator.setTarget(view);
        moveAnimator.start();
    }

    /**
     * Callers register this on their data source so that a change in page count rebuilds the dots.
     */
    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    /**
     * Filters out positions outside 0 to count - 1, such as RecyclerView.NO_POSITION from a snap
     * helper, before running the main selection logic.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            if (position < 0 || position >= pager.getCount()) {
                return;
            }
            if (position != 0) {
                userScrolled = true;
            }
            if (pager.getCount() <= 0) return;
            PagerIndicator.this.onPageSelected(position);
        }
    };

    @Deprecated
    public void setOnPageChangeListener(PageChangeListener listener) {
        if (pager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        pager.removeOnPageChangeListener(listener);
        pager.addOnPageChangeListener(listener);
    }

    /**
     * Rebuilds only when the page count no longer matches the number of dots. A lastPosition still
     * in range is replaced by the current item; otherwise -1 forces a jump on the next selection.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (pager == null) {
                return;
            }
            final int count = pager.getCount();
            final int childCount = getChildCount();
            if (count == childCount) {
                return;
            }

            if (lastPosition < count) {
                lastPosition = pager.getCurrentItem();
            } else {
                lastPosition = -1;
            }

            rebuildIndicators();
        }
    };

    /**
     * Clears and recreates one dot per page. The gravity check runs on every iteration, but only
     * the last one counts. With itemStep 30 and maxLength 210, 5 pages take 150px and are
     * centered; 6 or more pages are left-aligned. Ending with setCurrentItem hands the current
     * position back to the controller.
     */
    private void rebuildIndicators() {
        removeAllViews();
        stopAnimators();
        final int count = pager.getCount();
        if (count <= 0) {
            return;
        }
        final int currentItem = pager.getCurrentItem();
        final int orientation = getOrientation();
        int cumulativeLength = 0;
        for (int i = 0; i < count; i++) {
            cumulativeLength = cumulativeLength + indicatorWidth + indicatorMargin + indicatorMargin;
            if (cumulativeLength > getViewWidth() || count >= 6) {
                int gravityTemp = gravity < 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : gravity;
                setGravity(gravityTemp);
            } else {
                int gravityTemp = gravity < 0 ? Gravity.CENTER : gravity;
                setGravity(gravityTemp);
            }

            // Only the current item gets the selected drawable; every other dot, neighbor or not,
            // gets the unselected drawable and animator.
            if ((currentItem == i) ||
                    (currentItem - 1 == i) ||
                    (currentItem + 1 == i)) {
                if (currentItem == i) {
                    addIndicatorView(orientation, selectedDrawableRes, selectedAnimator);
                } else {
                    addIndicatorView(orientation, unselectedDrawableRes, unselectedAnimator);
                }
            } else {
                addIndicatorView(orientation, unselectedDrawableRes, unselectedAnimator);
            }
        }
        pager.setCurrentItem(currentItem);
    }

    private int getViewWidth() {
        return maxLength;
    }

    /**
     * Margins go on both sides along the orientation, which is what itemStep assumes. The shared
     * animator is retargeted to the new dot and, with duration 0, applied at once.
     */
    private void addIndicatorView(int orientation, int drawable, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View indicator = new View(getContext());
        indicator.setBackgroundResource(drawable);
        addView(indicator, indicatorWidth, indicatorHeight);
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        if (orientation == HORIZONTAL) {
            lp.leftMargin = indicatorMargin;
            lp.rightMargin = indicatorMargin;
        } else {
            lp.topMargin = indicatorMargin;
            lp.bottomMargin = indicatorMargin;
        }
        indicator.setLayoutParams(lp);
        final int[] sampleCoordinates = new int[2];
        getLocationOnScreen(sampleCoordinates);
        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * Treats its argument as dp and rounds to the nearest pixel: 5 at density 2.75 gives 13.75 +
     * 0.5, truncated to 14.
     */
    public int dp(float px) {
        return (int) (getResources().getDisplayMetrics().density * px + 0.5f);
    }

    public int getScreenWidth() {
        WindowManager wm =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Adapts any paging widget to this indicator. hasAdapter gates setPager, and listeners are
     * expected to receive the selected position.
     */
    public interface PagerController {
        int getCount();

        void setCurrentItem(int position);

        int getCurrentItem();

        void addOnPageChangeListener(PageChangeListener listener);

        void removeOnPageChangeListener(PageChangeListener listener);

        boolean hasAdapter();
    }

    public interface PageChangeListener {
        void onPageSelected(int position);
    }
}
