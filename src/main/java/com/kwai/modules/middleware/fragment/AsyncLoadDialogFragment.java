/*
 * Dialog fragment version of the same view and load scheme. onCreateView reuses or inflates
 * contentView. onActivityCreated marks readiness when a view exists, calls onFirstLoad directly
 * and posts loadRunnable. Unlike the bottom sheet and plain fragment bases, onDestroy clears
 * contentView even when shouldReuseView returns true, so a kept view is used again only for view
 * recreations before the fragment is destroyed.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.kwai.common.android.async.AsyncHandlerThread;

/**
 * 提供异步加载的DialogFragment
 */

public abstract class AsyncLoadDialogFragment extends SafeDialogFragment {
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

    protected View createContentView(View inflateView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView;
    }

    protected boolean shouldReuseView() {
        return false;
    }

    /**
     * One shared runnable, posted on each load pass, that calls onLoadData only while the fragment
     * is still added. When lazyEnabled is false it only sets pendingNotify.
     */
    private Runnable loadRunnable = new Runnable() {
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
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflateView = null;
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
        // Inflating with attachToRoot false leaves attaching the view to the fragment machinery.
        // createContentView can then wrap or replace the result.
        if (getLayoutId() > 0) {
            inflateView = inflater.inflate(getLayoutId(), container, false);
        } else if (shouldThrowOnMissingLayout()) {
            throw new IllegalStateException("you must implement getLayoutID() method or add LayoutID annotation");
        }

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
        // By default dataReady is false here only when contentView is null, so no load runs
        // without a view unless a subclass overrides isDataReady.
        if (!isDataReady()) {
            return;
        }
        onFirstLoad();
        if (contentView != null) {
            contentView.post(loadRunnable);
        } else {
            // contentView为空时改用Handler投递
            AsyncHandlerThread.getInstance().post(loadRunnable);
        }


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
        contentView = null;
        dataReady = false;
    }

}
