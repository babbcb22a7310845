/*
 * Fragment side of the paged list pair: it renders presenter results into the adapter and drives a
 * full-size loading overlay plus a footer spinner. onViewCreated builds the presenter from
 * createPresenter and adds the overlay. onActivityCreated then subscribes the presenter and wires
 * the overlay's retry button to retry, so the presenter must already exist when that later
 * callback runs. Scrolling to the end calls loadMore, pull-to-refresh calls retry, and onDestroy
 * unsubscribes.
 */
package com.kwai.modules.middleware.fragment.mvp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.common.base.Preconditions;
import com.kwai.module.data.model.IModel;
import com.kwai.modules.middleware.ResourceIds;
import com.kwai.modules.middleware.activity.BActivity;
import com.kwai.modules.middleware.fragment.BaseListFragment;
import com.kwai.modules.middleware.loadingstate.ContentState;
import com.kwai.modules.middleware.loadingstate.DefaultFooterLoadingView;
import com.kwai.modules.middleware.loadingstate.LoadingView;
import com.kwai.modules.middleware.loadingstate.SwipeRefreshLoadingState;
import com.kwai.modules.toast.Toaster;

import java.util.Collection;
import java.util.List;

public abstract class MvpListFragment extends BaseListFragment implements BaseListContract.BaseListView {
    protected LoadingView loadingView = null;
    private BaseListContract.Presenter presenter;
    protected ContentState footerLoadingView;
    /**
     * How many items from the end the last completely visible position must be before loadMore is
     * called; with 1 and 20 items, only position 19 triggers it.
     */
    private int threshold = 1;
    private boolean loadingEnabled = true;
    /**
     * Set by setFooterLoading; showData attaches the footer only while this is true, and
     * updateLoadingState hides the footer content whenever it is false.
     */
    private boolean footerVisible = false;

    public MvpListFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When isViewRecycled is true the rest is skipped, so this call creates and adds no
        // presenter or overlay.
        if (this.isViewRecycled()) {
            return;
        }
        // Guava's checkNotNull throws a NullPointerException if createPresenter returns null, so
        // the failure happens here rather than on first use.
        this.presenter = Preconditions.checkNotNull(this.createPresenter());
        this.recyclerView.setNestedScrollingEnabled(true);
        if (this.refreshLayout != null) {
            this.refreshLayout.setNestedScrollingEnabled(false);
        }
        this.footerLoadingView = DefaultFooterLoadingView.FACTORY.create(this.recyclerView);
        ViewGroup parent = (ViewGroup) view;
        this.loadingView = this.createLoadingView(parent);
        // Both axes match the parent, so the overlay covers the whole fragment.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(this.loadingView, params);
        // With an enabled refresh layout, the overlay's loading state becomes a
        // SwipeRefreshLoadingState over that layout; the other two state slots get null.
        if (this.refreshLayout != null && this.refreshLayout.isEnabled()) {
            this.loadingView.setStates(new SwipeRefreshLoadingState(this.refreshLayout), null, null);
        }

    }

    protected LoadingView createLoadingView(ViewGroup parent) {
        return LoadingView.Creator.create(parent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.isViewRecycled()) {
            return;
        }

        // For a BaseListPresenter, subscribe leads to load(true); a subclass returning false from
        // shouldLoadOnCreate has to start loading itself.
        if (shouldLoadOnCreate()) {
            this.presenter.subscribe();
        }

        if (this.loadingView != null) {
            this.loadingView.setLoadingListener(new LoadingView.LoadingListenerAdapter() {
                @Override
                public void onRetryClick() {
                    MvpListFragment.this.presenter.retry();
                }
            });
        }

    }

    protected boolean isLoadingEnabled() {
        return this.loadingEnabled;
    }

    protected void setFooterLoading(boolean visible) {
        if (this.footerLoadingView == null) {
            return;
        }

        if (!visible) {
            this.footerLoadingView.hideContent();
        }

        this.footerVisible = visible;
    }

    @Override
    protected void onScrolled2(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled2(recyclerView, dx, dy);
        // Scroll handling stops when the footer is showing and load-more is off; isLoadMoreEnabled
        // returns false by default.
        if (this.footerLoadingView != null && this.footerLoadingView.isContentShown() && !this.isLoadMoreEnabled()) {
            return;
        }

        // Prevents a second loadMore while the presenter's loading flag is still set.
        if (this.presenter.isLoading()) {
            return;
        }

        // Codes 1 to 3 cast the manager to linear, grid or staggered grid; code 4 defers to
        // shouldLoadMore; any other code does nothing. The comparison is exact equality, not
        // at-or-beyond.
        switch (this.getLayoutManagerType()) {
            case 1:
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.layoutManager;
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (layoutManager.getItemCount() - this.threshold == lastVisibleItemPosition) {
                    this.presenter.loadMore();
                }
                break;
            case 2:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) this.layoutManager;
                int lastVisibleGridPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                if (gridLayoutManager.getItemCount() - this.threshold == lastVisibleGridPosition) {
                    this.presenter.loadMore();
                }
                break;
            case 3:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.layoutManager;
                // Each span reports its own last completely visible position, so the largest of
                // them stands for the end of the list.
                int[] lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                int lastVisibleStaggeredPosition = this.findMaxPosition(lastPositions);
                if (staggeredGridLayoutManager.getItemCount() - this.threshold == lastVisibleStaggeredPosition) {
                    this.presenter.loadMore();
                }
                break;
            case 4:
                if (this.shouldLoadMore(this.layoutManager, this.threshold)) {
                    this.presenter.loadMore();
                }
        }

    }

    private int findMaxPosition(int[] positions) {
        // Example: spans reporting [17, 19, 18] give 19.
        int max = positions[0];
        for (int i = 1; i < positions.length; ++i) {
            if (positions[i] > max) {
                max = positions[i];
            }
        }

        return max;
    }

    @Override
    public void setLoading(boolean loading) {
        // loadingView is created in onViewCreated; before that it is null and this call throws.
        if (loading) {
            this.loadingView.showLoading();
            return;
        }
        this.loadingView.hideLoading();
    }

    @Override
    public void showData(List<IModel> list, boolean isPrepend, boolean isUpdate) {
        // onDataLoaded runs before the adapter changes, so overrides still see the old items.
        this.onDataLoaded(list, isPrepend, isUpdate);
        if (isUpdate) {
            this.adapter.replaceItems(list);
        } else {
            List<IModel> mList = this.adapter.getItems();
            // A null or empty adapter list is always replaced, whatever isPrepend says; otherwise
            // the new items go at index 0 or at the end.
            if (mList != null && !mList.isEmpty()) {
                if (isPrepend) {
                    this.adapter.insertItems(0, list);
                } else {
                    this.adapter.appendItems((Collection) list);
                }
            } else {
                this.adapter.replaceItems(list);
            }
        }

        // The footer view goes to headerAdapter.addHeader only when setFooterLoading(true) was the
        // last call and the footer content is not already showing.
        if (this.footerVisible && this.footerLoadingView != null && !this.footerLoadingView.isContentShown()) {
            this.headerAdapter.addHeader(this.footerLoadingView.getView());
        }

    }

    /**
     * Hook with no default action; it receives showData's isPrepend and isUpdate in the parameters
     * named isCache and force.
     */
    protected void onDataLoaded(List<IModel> data, boolean isCache, boolean force) {
    }

    @Override
    public void showContent() {
        this.loadingView.hideEmpty();
    }

    @Override
    public void showEmptyState(boolean popUp) {
        // The spinner is hidden even when loading states are disabled; only the empty view is
        // suppressed then. bringToFront keeps the overlay above the list.
        this.loadingView.hideLoading();
        if (!this.isLoadingEnabled()) {
            return;
        }

        this.loadingView.showEmpty(popUp);
        this.loadingView.bringToFront();
    }

    @Override
    public void showFailure(boolean show) {
        this.loadingView.hideLoading();
        if (!this.isLoadingEnabled()) {
            return;
        }
        // With items on screen, the failure is only a short toast, shown only while the fragment
        // is not hidden and the user-visible flag is set; with no items, the overlay shows its
        // error state, whose retry button calls presenter.retry.
        if (this.hasData()) {
            if (!this.isHidden() && this.isUserVisibleFlag()) {
                Toaster.showShortRes(ResourceIds.string.network_failure);
            }
        } else {
            this.loadingView.showError(show);
            this.loadingView.bringToFront();
        }
    }

    @Override
    public void resetLoadingState() {
        // Clears every overlay state, then shows the footer content only if setFooterLoading(true)
        // was the last call.
        this.resetLoadingViews();
        this.updateLoadingState(true);
    }

    public void updateLoadingState(boolean show) {
        if (this.footerLoadingView == null) {
            return;
        }

        // Footer content shows only when footerVisible and show are both true; any other
        // combination hides it.
        if (!this.footerVisible) {
            this.footerLoadingView.hideContent();
        } else if (!show) {
            this.footerLoadingView.hideContent();
        } else {
            this.footerLoadingView.showContent();
        }

    }

    @Override
    public void showNetworkError() {
        Toaster.showLongRes(ResourceIds.string.network_failure);
    }

    @Override
    public boolean hasData() {
        // Returns false before the adapter exists as well as when it has no items.
        return this.adapter != null && this.adapter.getItemCount() > 0;
    }

    @Override
    public BActivity getHostActivity() {
        return (BActivity) this.getActivity();
    }

    @Override
    protected void onRefresh() {
        // With BaseListPresenter's retry, this only calls resetLoadingState back on this fragment;
        // any reload has to come from an override of retry.
        this.presenter.retry();
    }

    protected void resetLoadingViews() {
        this.loadingView.hideLoading();
        this.loadingView.hideError();
        this.loadingView.hideEmpty();
        this.loadingView.hideWhenIdle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when onViewCreated returned early or never ran, and unsubscribe is
        // skipped then; for a BaseListPresenter, unsubscribe disposes the container shared with
        // this view.
        if (this.presenter != null) {
            this.presenter.unsubscribe();
        }

    }

    protected abstract BaseListContract.Presenter createPresenter();

    /**
     * Consulted only for layout manager type 4; the default never loads more.
     */
    protected boolean shouldLoadMore(RecyclerView.LayoutManager layoutManager, int threshold) {
        return false;
    }

    protected boolean shouldLoadOnCreate() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public String getValue2() {
        return null;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
