package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Holds the preview's cut mask ({@link PlayerCutCoverView}), laid out along the clip's orientation. */
public class PlayerCutCoverParentLayout extends LinearLayout {

    public PlayerCutCoverParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
