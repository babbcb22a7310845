/*
 * Linear layout that inflates its tip content into itself at construction and lets the owner
 * attach a click handler to the button inside.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drarotro.R;

public class HomeTipView extends LinearLayout {

    public HomeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public HomeTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_tip_view_layout, this, true);
    }

    public void setOnClickForBt(View.OnClickListener l) {
        // The button is looked up on every call, so the inflated layout must contain that id or
        // this call throws.
        findViewById(R.id.bt_look_new_things).setOnClickListener(l);
    }
}
