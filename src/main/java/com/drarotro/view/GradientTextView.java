/*
 * Text view whose glyphs are painted with a horizontal gradient spanning the view's width.
 */
package com.drarotro.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {


    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt on every layout because its end point is the current width;
        // invalidate makes the text redraw with the new shader.
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), 0, new int[]{0xFFFFFFD4, 0xFFFFB176}, null,
                Shader.TileMode.REPEAT);
        getPaint().setShader(gradient);
        invalidate();
    }
}
