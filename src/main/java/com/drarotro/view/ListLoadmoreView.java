/*
 * Load-more footer whose animation follows its visibility: becoming visible calls the parent's
 * restart(), and becoming hidden or gone calls stopAnimator().
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;

public class ListLoadmoreView extends VniView {

    public ListLoadmoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListLoadmoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both take the stop branch.
        if (visibility == VISIBLE) {
            restart();
        } else {
            stopAnimator();
        }
    }
}
