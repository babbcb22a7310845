package com.drarotro.videostudio.view.popmenu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;


/**
 * The content of a {@link DropPopMenu}: an up arrow, the menu container and a down arrow, stacked
 * vertically. Only the arrow on the anchor's side is shown.
 */
public class DropPopLayout extends LinearLayout {
    private final TriangleIndicatorView triangleUpIndicatorView;
    private final TriangleIndicatorView triangleDownIndicatorView;
    private final LinearLayout containerLayout;

    public DropPopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        triangleUpIndicatorView = new TriangleIndicatorView(context);
        triangleUpIndicatorView.setOrientation(true);
        addView(triangleUpIndicatorView, new LayoutParams(triangleUpIndicatorView.getRealWidth(),
                triangleUpIndicatorView.getRealHeight()));
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(VERTICAL);
        addView(containerLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        triangleDownIndicatorView = new TriangleIndicatorView(context);
        triangleDownIndicatorView.setOrientation(false);
        addView(triangleDownIndicatorView, new LayoutParams(triangleDownIndicatorView.getRealWidth(),
                triangleDownIndicatorView.getRealHeight()));
        setOrientation(false);
    }

    public TriangleIndicatorView getTriangleUpIndicatorView() {
        return triangleUpIndicatorView;
    }

    public TriangleIndicatorView getTriangleDownIndicatorView() {
        return triangleDownIndicatorView;
    }

    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    /** Shows the down arrow (below the menu) when the menu drops up, else the up arrow. */
    public void setOrientation(boolean dropUp) {
        triangleUpIndicatorView.setVisibility(dropUp ? GONE : VISIBLE);
        triangleDownIndicatorView.setVisibility(dropUp ? VISIBLE : GONE);
    }

    public void setTriangleIndicatorViewColor(int color) {
        triangleUpIndicatorView.setColor(color);
        triangleDownIndicatorView.setColor(color);
    }
}
