/*
 * Horizontal scroller that, besides normal scrolling, drives a drag-to-delete gesture over a
 * floating popup supplied through bindViews. A caller starts the drag with startDrag, which places
 * the popup near the last touch point recorded by dispatchTouchEvent. While dragging,
 * onInterceptTouchEvent claims the gesture so that onTouchEvent can move the popup and toggle the
 * hint view as the popup crosses the delete threshold. On release or cancel, the popup and hint
 * are hidden and the listener hears onDeleted or onRestored, depending on the zone last reached.
 * bindViews must run before the first touch event, because the touch paths read the popup's
 * visibility without a null check.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kwai.common.android.DensityUtils;

@SuppressWarnings("unused")
public class ScriptHScrollView extends HorizontalScrollView {
    /**
     * Set by updateDragPosition while the popup is above the delete threshold, and read on release
     * to choose onDeleted over onRestored.
     */
    boolean inDeleteZone;
    private ScrollListener listener;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 是否正在拖动中
     */
    private boolean dragging = false;

    /**
     * When false, canScrollHorizontally and canScrollVertically report no scroll in either
     * direction, whatever the content.
     */
    private boolean scrollEnabled = true;
    /**
     * 拖动过程的y 轴偏移
     */
    private int dragOffset;

    /**
     * 最近一次触摸事件的屏幕坐标
     */
    float rawX;
    float rawY;

    private RelativeLayout popupLayout;
    private ImageView previewImage;
    private View hintView;

    public ScriptHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes(context);
    }

    public ScriptHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }

    /**
     * Reads the screen width once and converts 50dp to pixels (150px at density 3). dragOffset
     * lifts the popup above the finger, and twice its value sets the delete threshold.
     */
    private void initSizes(Context context) {
        screenWidth = DensityUtils.getScreenSize(context)[0];
        dragOffset = DensityUtils.dp2px(context, 50);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scrollEnabled && super.canScrollVertically(direction);
    }

    public void setCallBack(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen coordinates are stored for every event before dispatch, so startDrag, which
        // callers invoke outside the touch flow, can place the popup at the latest finger
        // position.
        rawX = event.getRawX();
        rawY = event.getRawY();
        int action = event.getAction();
        // Release is handled here so it runs even when a child consumes the event and onTouchEvent
        // is never reached. inDeleteZone is reset so the next drag starts outside the zone.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (popupLayout.getVisibility() == VISIBLE) {
                popupLayout.setVisibility(GONE);
                hintView.setVisibility(GONE);
                if (dragging) {
                    dragging = false;
                    if (inDeleteZone) {
                        if (listener != null) {
                            listener.onDeleted();
                        }
                    } else {
                        if (listener != null) {
                            listener.onRestored();
                        }
                    }
                    inDeleteZone = false;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has started, every later event is taken from the children so that
        // onTouchEvent receives the moves.
        if (dragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves with two or more pointers are not handled and return false.
                if (event.getPointerCount() < 2) {
                    if (dragging) {
                        // The first move while the popup is hidden shows it at the finger, lifted
                        // by dragOffset. Later moves only translate it and re-check the delete
                        // zone.
                        if (popupLayout.getVisibility() == GONE) {
                            //初始状态居中
                            placePopup(event.getRawX(), event.getRawY() - dragOffset);
                        } else {
                            updateDragPosition(event.getRawX(), event.getRawY() - dragOffset);
                        }
                    }
                    return super.onTouchEvent(event);
                } else {
                    return false;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (popupLayout.getVisibility() == VISIBLE) {
                    popupLayout.setVisibility(GONE);
                    hintView.setVisibility(GONE);
                    if (dragging) {
                        dragging = false;
                        if (inDeleteZone) {
                            if (listener != null) {
                                listener.onDeleted();
                            }
                        } else {
                            if (listener != null) {
                                listener.onRestored();
                            }
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    boolean firstShow = true;

    /**
     * On the first call the popup is shifted up and left by half of imageWidth (a 200px image
     * gives 100px). After that, firstShow stays false and only dragOffset is applied. The position
     * is left alone if the popup is already visible.
     */
    public void startDrag(boolean dragging, int imageWidth) {
        this.dragging = dragging;
        if (popupLayout.getVisibility() == GONE) {
            int width = firstShow ? imageWidth / 2 : 0;
            placePopup(rawX - width, rawY - width - dragOffset);
            firstShow = false;
        }
    }

    /**
     * Half the popup's width is subtracted from both coordinates, which centers a square popup on
     * the point.
     */
    private void placePopup(float x, float y) {
        popupLayout.setVisibility(VISIBLE);
        popupLayout.setTranslationX(x - (popupLayout.getWidth() / 2));
        popupLayout.setTranslationY(y - (popupLayout.getWidth() / 2));
    }

    public void bindViews(RelativeLayout popupLayout, ImageView previewImage, View hintView) {
        this.popupLayout = popupLayout;
        this.previewImage = previewImage;
        this.hintView = hintView;
    }


    private void updateDragPosition(float x, float y) {
        popupLayout.setTranslationX(x - (popupLayout.getWidth() / 2));
        popupLayout.setTranslationY(y - (popupLayout.getWidth() / 2));
        // The threshold is screen height minus twice dragOffset. With a 2000px screen and a 150px
        // dragOffset, y below 1700 enters the zone and y at or above 1700 leaves it. Each branch
        // fires only on a change, so the hint toggles once per crossing.
        if (!inDeleteZone && y < DensityUtils.getScreenSize(getContext())[1] - dragOffset * 2) {
            inDeleteZone = true;
            hintView.setVisibility(View.VISIBLE);
        } else if (inDeleteZone && y >= DensityUtils.getScreenSize(getContext())[1] - dragOffset * 2) {
            inDeleteZone = false;
            hintView.setVisibility(View.GONE);
        }
    }

    public interface ScrollListener {
        void onDeleted();

        void onRestored();
    }
}
