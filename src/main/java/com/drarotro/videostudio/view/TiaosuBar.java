/*
 * Not a View itself: it inflates a speed-bar layout, binds imgBar and line from it, and handles
 * drags on the inflated root. A touch down highlights the bar. Each move passes the x delta to the
 * listener and shifts the root's left margin only when onDrag returns true. Up or cancel calls
 * onRelease and restores the unselected look. setEnabled switches between the normal and grey
 * styles, and while disabled, touches are ignored.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.R;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;

public class TiaosuBar {

    public interface TiaosuBarCallback {
        boolean onDrag(float offsetX);

        void onRelease();
    }

    @BindView(R.id.img_bar)
    View imgBar;
    @BindView(R.id.line)
    View line;

    private View rootView;
    /**
     * The three bar drawables are loaded once, then swapped onto imgBar as the state changes.
     */
    private Drawable unselectedBar;
    private Drawable selectedBar;
    private Drawable grayBar;

    private float lastX;

    private TiaosuBarCallback listener;

    private int speed;

    private boolean enabled = true;

    public TiaosuBar(Context context) {
        initView(context);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public View getRootView() {
        return rootView;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        // A disabled bar is grey, an enabled one takes its unselected colour.
        imgBar.setBackground(enabled ? unselectedBar : grayBar);
        // The line is reset to white whether the bar is being enabled or disabled.
        line.setBackgroundColor(Color.WHITE);
    }

    public void setListener(TiaosuBarCallback listener) {
        this.listener = listener;
    }

    private void initView(final Context context) {
        selectedBar = context.getDrawable(R.drawable.speed_bar_select);
        unselectedBar = context.getDrawable(R.drawable.speed_bar_unselect);
        grayBar = context.getDrawable(R.drawable.speed_bar_gray);

        // Because the layout is inflated without a parent, the root is given explicit
        // RelativeLayout params: wrap-content size and an 8 dp top margin.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_tiaosu, null);
        ButterKnife.bind(this, rootView);

        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dp2px(context, 8);
        rootView.setLayoutParams(params);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so this view receives no further
                // events from that gesture.
                if (!enabled) {
                    return false;
                }

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        imgBar.setBackground(selectedBar);
                        line.setBackgroundColor(ContextCompat.getColor(context, R.color.c_5ba7ff));
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        //Get value of x
                        float x = event.getRawX();

                        float gap = x - lastX;

                        if (listener != null) {
                            // The listener gets the delta truncated to an int, while moveBy
                            // truncates the float itself. For example, a gap of 3.7 is reported as
                            // 3 and moves the bar 3 px, and a gap of -0.6 is reported as 0.
                            boolean pass = listener.onDrag((int) gap);
                            if (pass) {
                                moveBy(gap);
                            }
                        }

                        // lastX advances even when the listener refuses a step, so a refused
                        // movement is dropped rather than carried into the next event.
                        lastX = x;

                        return true;

                    // Cancel falls through to up, so an interrupted drag also calls onRelease and
                    // restores the unselected style.
                    case MotionEvent.ACTION_CANCEL:

                    case MotionEvent.ACTION_UP:
                        if (listener != null) {
                            listener.onRelease();
                        }

                        imgBar.setBackground(unselectedBar);
                        line.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        break;

                }
                return false;
            }
        });
    }

    private void moveBy(float x) {
        int left = rootView.getLeft();

        left += (int) x;

        ViewUtils.setLeftMargin(rootView, left);
    }
}
