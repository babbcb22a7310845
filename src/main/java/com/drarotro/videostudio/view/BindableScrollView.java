/*
 * A ScrollView that replays each change of its own scroll position on recyclerView, if one has
 * been assigned, so the two stay in step while this view scrolls.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class BindableScrollView extends ScrollView {
    RecyclerView recyclerView;
    public BindableScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public BindableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A move from y 100 to 130 scrolls recyclerView by (0, 30); while the field is null
        // nothing is mirrored.
        if (recyclerView != null) {
            // RecyclerView only supports relative scrolling, so apply the same x/y delta.
            recyclerView.scrollBy(l - oldl, t - oldt);
        }
    }
}
