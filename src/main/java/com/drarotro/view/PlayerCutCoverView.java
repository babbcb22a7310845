package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The dark half-transparent mask over a clip's preview that marks the part cut away (SelectActivity binds it). */
public class PlayerCutCoverView extends View {

    public PlayerCutCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
