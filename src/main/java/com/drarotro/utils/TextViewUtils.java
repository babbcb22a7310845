package com.drarotro.utils;

import android.widget.TextView;

public class TextViewUtils {

    /** A null text shows as empty. */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
