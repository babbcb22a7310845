/*
 * Frame layout that paints a pill-shaped outline over its own background, stroked with a
 * left-to-right gradient between two fixed colours.
 */
package com.drarotro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwai.common.android.DensityUtils;

public class GradientStokeView extends FrameLayout {

    public GradientStokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientStokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default; without this call the outline would never be drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        LinearGradient gradient = new LinearGradient(0, 0, w, 0, new int[]{0xFFFFFFD4, 0xFFFFB176}, null, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        int margin = DensityUtils.dp2px(getContext(), 1.5f);
        paint.setStrokeWidth(margin);
        paint.setShader(gradient);
        // The rectangle is inset by the stroke width and the corner radius is half the height. For
        // example, a 40 px tall view at density 2 gets 3 px strokes and a 20 px radius.
        canvas.drawRoundRect(margin, margin, w - margin, getHeight() - margin, getHeight() / 2, getHeight() / 2, paint);
    }
}
