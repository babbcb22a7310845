/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (not served by a registry): the
 * load-more footer's layout and its four states.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                show(holder, getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId(), getLoadingViewId());
                break;
            case STATUS_FAIL:
                show(holder, getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId(), getLoadFailViewId());
                break;
            case STATUS_END:
                show(holder, getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId(), getLoadEndViewId());
                break;
            default:
                show(holder, getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId(), 0);
                break;
        }
    }

    private static void show(BaseViewHolder holder, int loading, int fail, int end, int shown) {
        for (int id : new int[]{loading, fail, end}) {
            if (id == 0) {
                continue;
            }
            View view = holder.getView(id);
            if (view != null) {
                view.setVisibility(id == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return loadMoreEndGone;
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
