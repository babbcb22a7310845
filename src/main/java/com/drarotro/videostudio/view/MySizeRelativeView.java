/*
 * A MyRelativeLayout whose gesture handling starts switched off and whose fixed size is taken in
 * pixels. setCanable turns the inherited touch handling on. setSizeDp stores whole-pixel values
 * that onMeasure applies when both are positive.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;

public class MySizeRelativeView extends MyRelativeLayout {

   public MySizeRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlags();
    }

    public MySizeRelativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlags();
    }

    private void initFlags () {
        // With enabled false, the inherited touch methods defer to RelativeLayout until
        // setCanable(true) is called.
        enabled = false;
    }

    public void setCanable(boolean enable) {
        enabled = enable;
    }

    int sizeWidth;
    int sizeHeight;
    @Override
    public void setSizeDp(float width, float height) {
        // Unlike the parent version, there is no dp conversion. The fractions are dropped and the
        // values are used as pixels.
        sizeWidth = (int) width;
        sizeHeight = (int) height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sizeWidth > 0 && sizeHeight > 0) {
            setMeasuredDimension(sizeWidth, sizeHeight);
        }
    }

    public int getW() {
        return sizeWidth;
    }

    /**
     * setW and setH do not request a layout, so they take effect at the next measure pass.
     */
    public void setW (int w) {
        this.sizeWidth = w;
    }

    public int getH () {
        return sizeHeight;
    }

    public void setH(int h) {
        this.sizeHeight = h;
    }
}
