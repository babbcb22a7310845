package com.zyp.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for YcCardView (com.zyp.cardview, a card view with coloured shadows that no registry
 * serves): a FrameLayout whose card elevation is the view's elevation. Only the members the app
 * calls.
 */
public class YcCardView extends FrameLayout {

    public YcCardView(Context context) {
        super(context);
    }

    public YcCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }
}
