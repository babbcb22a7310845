/*
 * Base bottom sheet fragment that builds its view from a layout id, can keep that view across view
 * recreations, and defers loading until after the view is created. onCreateView reuses or inflates
 * contentView. onActivityCreated marks data ready when a view exists, calls onFirstLoad at once
 * and posts onLoadData through the view's message queue. onDestroy resets readiness and drops the
 * view unless reuse is on. Subclasses supply getLayoutId and may override createContentView,
 * shouldReuseView, isDataReady and the two load hooks.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public abstract class AsyncLoadBottomSheetFragment extends SafeBottomSheetFragment {
    protected boolean dataReady;
    protected View contentView;
    private boolean lazyEnabled = true;
    private boolean pendingNotify = false;
    private boolean viewRecycled = false;

    protected abstract @LayoutRes
    int getLayoutId();

    private boolean shouldThrowOnMissingLayout() {
        return false;
    }

    protected View createContentView(View inflateView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView;
    }

    protected boolean shouldReuseView() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflateView = null;
        // A kept view must be removed from its old parent before it is returned, because a view
        // that already has a parent cannot be added to another one.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            if (shouldReuseView()) {
                viewRecycled = true;
                return contentView;
            }

        }
        viewRecycled = false;
        if (getLayoutId() > 0) {
            inflateView = inflater.inflate(getLayoutId(), container, false);
        } else if (shouldThrowOnMissingLayout()) {
            throw new IllegalStateException("you must implement getLayoutID() method or add LayoutID annotation");
        }

        // A null result from createContentView falls back to the inflated view, which is itself
        // null when the layout id is zero or less.
        contentView = createContentView(inflateView, inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflateView;
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contentView != null) {
            dataReady = true;
        }
        if (!isDataReady()) {
            return;
        }
        onFirstLoad();
        // Posting runs onLoadData after the current message. The isAdded check skips it if the
        // fragment was removed in the meantime.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (lazyEnabled) {
                    onLoadData();
                } else {
                    pendingNotify = true;
                }
            }
        });
    }

    protected boolean isDataReady() {
        return dataReady;
    }

    protected void onFirstLoad() {

    }

    protected void onLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!shouldReuseView()) {
            contentView = null;
        }
        dataReady = false;


    }
}
