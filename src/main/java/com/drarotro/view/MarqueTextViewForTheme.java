/*
 * Marquee text view that forces one text colour from resources in both constructors.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.drarotro.R;

public class MarqueTextViewForTheme extends MarqueTextView {

    public MarqueTextViewForTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is set after the superclass has read the XML attributes, so it overrides any
        // textColor given in the layout.
        setTextColor(ContextCompat.getColor(context, R.color.white_for_video_fall));
    }

    public MarqueTextViewForTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(ContextCompat.getColor(context, R.color.white_for_video_fall));
    }
}
