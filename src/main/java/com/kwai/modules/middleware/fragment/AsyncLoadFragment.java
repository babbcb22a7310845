/*
 * Base support Fragment that inflates its layout by id, can keep its root view across view
 * recreations, and splits loading into a synchronous onFirstLoad and a posted onLoadData.
 * onCreateView fills contentView. onActivityCreated uses it to decide readiness and where to post
 * the load. onDestroy clears readiness and, unless reuse is on, the view. The same contentView
 * backs the helpers for data binding, view lookup and posting. When no view exists, the lookup
 * returns null and posting falls back to the AsyncHandlerThread instance.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.kwai.common.android.async.AsyncHandlerThread;

public abstract class AsyncLoadFragment extends Fragment {
    protected boolean dataReady;
    protected View contentView;
    private boolean lazyEnabled = true;

    private boolean pendingNotify = false;
    private boolean viewRecycled = false;

    /**
     * True when the last onCreateView returned the kept view instead of a freshly built one.
     */
    protected boolean isViewRecycled() {
        return viewRecycled;
    }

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
        // Example: with shouldReuseView true, a second onCreateView detaches the old root from its
        // parent, returns it and sets viewRecycled. With it false, the old root is detached and
        // then replaced by a fresh inflation.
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
        // onFirstLoad runs synchronously here, before onLoadData, which waits for the posted
        // runnable.
        onFirstLoad();
        if (contentView != null) {
            contentView.post(loadRunnable);
        } else {
            // contentView为空时改用Handler投递
            AsyncHandlerThread.getInstance().post(loadRunnable);
        }


    }

    /**
     * Binds the existing root view instead of inflating a new one.
     */
    protected final <T extends ViewDataBinding> T bindDataBinding() {
        return DataBindingUtil.bind(contentView);
    }

    /**
     * Returns null before a view exists, or after onDestroy has dropped a view that is not reused.
     */
    protected final <T extends View> T findView(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    protected boolean isDataReady() {
        return dataReady;
    }

    protected void onFirstLoad() {

    }

    /**
     * 只在Fragment已添加时执行的Runnable
     */
    public abstract class AddedOnlyTask implements Runnable {
        protected AddedOnlyTask() {
        }

        /**
         * The isAdded check happens when the task runs, not when it is posted. Because run is
         * final, subclasses cannot skip the check.
         */
        @Override
        public final void run() {
            if (AsyncLoadFragment.this.isAdded()) {
                doRun();
            }
        }

        protected abstract void doRun();
    }

    /**
     * contentView存在时通过它投递，否则通过Handler投递
     */
    protected void postSafely(Runnable runnable) {
        if (contentView != null) {
            contentView.post(runnable);
        } else {
            AsyncHandlerThread.getInstance().post(runnable);
        }
    }

    /**
     * Chooses the queue the same way as postSafely and passes the delay in milliseconds through.
     */
    protected void postDelayedSafely(Runnable runnable, long delayMillis) {
        if (contentView != null) {
            contentView.postDelayed(runnable, delayMillis);
        } else {
            AsyncHandlerThread.getInstance().postDelayed(runnable, delayMillis);
        }
    }

    protected void onLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeping the view here is what lets the next onCreateView return it. Readiness is always
        // reset, so the next onActivityCreated works it out again.
        if (!shouldReuseView()) {
            contentView = null;
        }
        dataReady = false;
    }

}
