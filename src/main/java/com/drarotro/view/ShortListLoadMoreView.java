package com.drarotro.view;

/**
 * The load-more footer of a list whose first page was short: no "no more" text at its end (a
 * load-more view without an end view is removed when loading ends).
 */
public class ShortListLoadMoreView extends DefaultLoadMoreView {

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
