package com.drarotro.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotro.ui.contract.ContractMarker;
import com.drarotro.ui.contract.impl.ContractMarkerImpl;
import com.drarotro.view.DefaultLoadMoreView;
import com.drarotro.view.ShortListLoadMoreView;
import com.drarotro.view.ptr.AnimPtrFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

/**
 * Drives pull-to-refresh and load-more for an adapter, tracking the page index and whether more
 * pages may exist.
 */
public class PagingHelper<T extends ListDataView> {
  private int pageIndex = 0;
  private T view;
  private io.reactivex.disposables.CompositeDisposable disposables;
  private ContractMarker contract;
  private boolean refreshing = false;
  private boolean hasMore = true;

  BaseQuickAdapter adapter;
  AnimPtrFrameLayout refreshLayout;
  RecyclerView recyclerView;

  /**
   * 分页帮助类
   */
  public PagingHelper(T view, BaseQuickAdapter adapter, AnimPtrFrameLayout refreshLayout, RecyclerView recyclerView) {
    this.view = view;
    this.disposables = view.getCompositeDisposable();
    this.contract = new ContractMarkerImpl();
    this.adapter = adapter;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;

    if (refreshLayout != null) {
      // Pulling only calls onRefresh, which resets paging state. Loading is left to the caller.
      refreshLayout.setPtrHandler(new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
          onRefresh();
        }
      });
    }

    adapter.setLoadMoreView(new DefaultLoadMoreView());
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // hasMore is cleared right after nextPage, so repeated load-more callbacks do not advance
        // the page again until onDataLoaded sets it.
        if (hasMore) {
          nextPage();
          hasMore = false;
        }
      }
    }, recyclerView);

    // Keeps load-more from firing when the first page does not fill the screen.
    adapter.disableLoadMoreIfNotFullPage();
  }

  /**
   * Resets to page 0 and marks the next onDataLoaded as a refresh.
   */
  public void onRefresh() {
    refreshing = true;
    hasMore = true;
    pageIndex = 0;
  }

  public void nextPage() {
    pageIndex++;
  }

  public boolean hasMorePages() {
    return this.hasMore;
  }

  protected void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  protected void finishLoadMoreEnd() {
    adapter.loadMoreEnd();
    if (refreshLayout != null) {
      refreshLayout.refreshComplete();
    }
  }

  // UI changes when loading more
  protected void onDataLoaded(List data) {
    /*
      1. disptach data succeed: compatible for refresh and load more
          1) for refresh:
              a. if empty, act the empty view
              b. if not empty, replace the dataset
              c. restore the loading view
          2) for load more:
              a. if empty, mark the finish
              b. if not empty, append dataset
     */

    adapter.loadMoreComplete();
    // Non-empty data replaces the list on refresh and appends otherwise. Null or empty data ends
    // load-more.
    if (data != null && data.size() > 0) {
      // dispatch new data to the view
      if (refreshing) {
        view.replaceData(data);
        // A refreshed first page with fewer than 15 items switches to the short-list footer.
        if (data.size() < 15) {
          adapter.setLoadMoreView(new ShortListLoadMoreView());
        } else {
          adapter.setLoadMoreView(new DefaultLoadMoreView());
        }
      } else {
        view.appendData(data);
      }

      hasMore = true;
      adapter.loadMoreComplete();
    } else {
      // no more data loading
      hasMore = false;

      if (refreshing) {
        // set empty data and remove load more view
        adapter.isUseEmpty(true);
        // On refresh, empty or null data still replaces the list so the empty view can show.
        view.replaceData(data);
        adapter.loadMoreEnd();
      } else {
        adapter.loadMoreEnd();
      }
    }

    // Both paths clear refreshing, so only the first delivery after onRefresh replaces data.
    refreshing = false;
    if (refreshLayout != null) {
      refreshLayout.refreshComplete();
    }
  }

  protected void finishRefresh() {
    refreshing = false;
    if (refreshLayout != null) {
      refreshLayout.refreshComplete();
    }
  }

  public T getView() {
    return view;
  }

  public void release() {
    disposeAll();
    view = null;
    adapter = null;
    contract = null;

    contract = null;
    refreshLayout = null;
    recyclerView = null;
  }

  private void disposeAll() {
    if (disposables != null) {
      this.disposables.clear();
    }
  }

  /**
   * Get instance of current data set's page
   * @return
   */
  public int getPageIndex() {
    return pageIndex;
  }
}
