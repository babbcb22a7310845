/*
 * A Fresco SimpleDraweeView that can be pinned to a fixed size given in dp. setFixedSize converts
 * both sides to pixels and requests layout, and onMeasure then replaces the measured size with
 * those values.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.common.android.DensityUtils;

public class MyImageView extends SimpleDraweeView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int widthPx;
    int heightPx;

    public void setFixedSize(float widthDp, float heightDp) {
        widthPx = DensityUtils.dpToPx(getContext(), widthDp);
        heightPx = DensityUtils.dpToPx(getContext(), heightDp);
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides must be positive; if either is zero, as it is before setFixedSize is called,
        // the normal measurement stands.
        if (widthPx > 0 && heightPx > 0) {
            setMeasuredDimension(widthPx, heightPx);
        }
    }
}
