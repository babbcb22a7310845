/*
 * A TextView that loads the bundled BebasNeue-Bold font from assets and applies it from both
 * constructors. It skips loading in the layout editor preview, where the asset cannot be read.
 */
package com.drarotro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VniNumberTextView extends AppCompatTextView {

    public VniNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomTypeface();
    }

    public VniNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomTypeface();
    }

    private void applyCustomTypeface() {
        if (isInEditMode()) {
            return;
        }
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeue-Bold.ttf");
        setTypeface(tf);
    }
}
