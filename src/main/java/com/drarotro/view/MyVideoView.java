/*
 * Video view whose measured size comes from the videoWidth and videoHeight fields when both are
 * nonzero, and otherwise from the parent's measure specs.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    int videoWidth;
    int videoHeight;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize uses the spec size for EXACTLY and AT_MOST specs, and uses the current
        // width or height only when the spec is unspecified.
        int width = getDefaultSize(getWidth(), widthMeasureSpec);
        int height = getDefaultSize(getHeight(), heightMeasureSpec);

        if (videoWidth != 0 && videoHeight != 0) {
            setMeasuredDimension(videoWidth, videoHeight);
        } else {
            setMeasuredDimension(width, height);
        }
    }

}
