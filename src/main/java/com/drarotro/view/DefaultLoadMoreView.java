package com.drarotro.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.drarotro.R;

/**
 * The lists' load-more footer: the loading animation while a page loads, a retry text when it
 * failed and a "no more" text at the end.
 */
public class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.list_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
