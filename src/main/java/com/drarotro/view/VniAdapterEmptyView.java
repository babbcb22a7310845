/*
 * A FrameLayout subclass that adds no behaviour, offering only the two constructors that XML
 * inflation uses.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VniAdapterEmptyView extends FrameLayout {
    public VniAdapterEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VniAdapterEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
