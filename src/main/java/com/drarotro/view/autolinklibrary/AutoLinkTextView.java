/*
 * Makes web addresses in its text clickable by setting the platform's WEB_URLS auto-link mask in
 * the two-argument constructor, which the one-argument constructor also reaches.
 */
package com.drarotro.view.autolinklibrary;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose web links become clickable.
 */
public class AutoLinkTextView extends AppCompatTextView {

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(Linkify.WEB_URLS);
    }
}
