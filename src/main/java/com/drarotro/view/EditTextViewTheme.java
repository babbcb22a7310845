/*
 * Edit text that, when built by either constructor, points its cursor at an app drawable through
 * reflection and then applies fixed text and hint colours from resources.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.drarotro.R;

import java.lang.reflect.Field;

public class EditTextViewTheme extends AppCompatEditText {
    public EditTextViewTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextViewTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Swap the cursor drawable through the hidden TextView field
        try {
            // If the field lookup or write throws, the stack trace is printed and the colours
            // below are still applied, so the platform cursor stays in place.
            Field f = TextView.class.getDeclaredField(
                    "mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, R.drawable.edit_cursor_drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTextColor(getResources().getColor(R.color.c_504b44));
        setHintTextColor(getResources().getColor(R.color.black_40));
    }
}
