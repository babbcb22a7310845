/*
 * Extends the Bebas number text view with a text colour taken from the VniNumberTextViewForTheme
 * styleable. When the attribute is missing it falls back to a fixed colour resource, so the colour
 * follows whatever the current theme or layout supplies.
 */
package com.drarotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarotro.R;
import com.drarotro.R2;

public class VniNumberTextViewForTheme extends VniNumberTextView {
    int textColorRes;

    public VniNumberTextViewForTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R2.Styleables.VniNumberTextViewForTheme);
        // Index 0 is the first attribute of the styleable; getResourceId returns the default
        // colour resource when that attribute is not set.
        textColorRes = ta.getResourceId(0, R.color.white_for_video_fall);
            setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        ta.recycle();
    }

    public VniNumberTextViewForTheme(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This constructor also passes defStyle, so a style attribute from the theme can supply
        // the colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, R2.Styleables.VniNumberTextViewForTheme, defStyle, 0);
        textColorRes = ta.getResourceId(0, R.color.white_for_video_fall);
        ta.recycle();
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));

    }



}
