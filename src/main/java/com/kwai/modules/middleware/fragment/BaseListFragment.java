/*
 * Base list screen that wires up a RecyclerView, an optional swipe-refresh layout, adapter
 * wrapping and divider decoration. onViewCreated finds the views and installs the layout manager.
 * onActivityCreated then builds the subclass adapter, may wrap it in an animation adapter, wraps
 * the result in a header adapter, and uses that header adapter as every divider provider.
 * onActivityCreated relies on the recyclerView set in onViewCreated, and both return early when
 * isViewRecycled() is true. Subclasses supply createAdapter and onRefresh and adjust behaviour
 * through the overridable hooks.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.common.util.Preconditions;
import com.kwai.modules.middleware.ResourceIds;
import com.kwai.modules.middleware.adapter.BaseAdapter;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.modules.middleware.adapter.header.BaseListHeaderAdapter;
import com.kwai.modules.middleware.adapter.header.EmptyDividerHeaderAdapter;
import com.kwai.modules.middleware.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.kwai.modules.middleware.ui.ScrollChildSwipeRefreshLayout;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * 可以配置的RecycleView Fragment
 * 添加了分隔线和动画的支持
 */
public abstract class BaseListFragment extends BFragment {
  protected RecyclerView recyclerView;
  protected ScrollChildSwipeRefreshLayout refreshLayout;
  protected RecyclerView.LayoutManager layoutManager;
  protected BaseAdapter<? extends BaseAdapter.ItemViewHolder> adapter;
  protected BaseListHeaderAdapter headerAdapter;

  @Override
  protected int getLayoutId() {
    // 0 means the class carries no @LayoutId, so an unannotated subclass falls back to
    // frg_base_list.
    int id = getAnnotatedLayoutId();
    if (id == 0) {
      id = ResourceIds.LayoutIds.frg_base_list;
    }
    return id;
  }

  /**
   * @see RecyclerView.ItemAnimator
   */
  protected RecyclerView.ItemAnimator createItemAnimator(){
    return new SlideInLeftAnimator();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // When the view is reused, the fields from the earlier pass are kept and nothing is set up
    // again.
    if (isViewRecycled()) return;

    // The refresh layout is optional; when present, it is given the RecyclerView as the child
    // whose scroll position decides pull-to-refresh.
    refreshLayout = (ScrollChildSwipeRefreshLayout) findView(ResourceIds.Ids.refresh_layout);
    if (refreshLayout != null) {
      refreshLayout.setScrollUpChild(findRecyclerView());
    }
    recyclerView = findRecyclerView();
    layoutManager = createLayoutManager();
    recyclerView.setLayoutManager(layoutManager);

    // Pull-to-refresh starts off; subclasses call setRefreshEnabled(true) to turn it on.
    setRefreshEnabled(false);
  }

  /**
   * 获取RecycleView
   *
   * @return RecycleView
   */
  protected RecyclerView findRecyclerView() {
    return Preconditions.checkNotNull((RecyclerView) findView(ResourceIds.Ids.recycler_view));
  }

  /**
   * 获取RecycleView LayoutManager
   *
   * @return 默认为LinearLayoutManager，可以重写修改
   */
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
  }

  /**
   * Maps the installed manager to a code. GridLayoutManager is tested before LinearLayoutManager
   * because it extends it, so a grid yields 2, not 1; a staggered grid yields 3 and any other
   * manager 4. It throws if called before onViewCreated has set layoutManager.
   */
  protected int getLayoutManagerType() {
    // Get Supported Layout Managers
    RecyclerView.LayoutManager manager = layoutManager;
    if (manager == null) {
      throw new IllegalArgumentException("mLayoutManager not support");
    }
    if (manager instanceof GridLayoutManager) {
      return 2;
    } else if (manager instanceof LinearLayoutManager) {
      return 1;
    } else if (manager instanceof StaggeredGridLayoutManager) {
      return 3;
    } else if (manager instanceof RecyclerView.LayoutManager) {
      return 4;
    } else {
      throw new IllegalArgumentException("mLayoutManager not support");
    }
  }

  /**
   * 包装传入的Adapter
   */
  protected BaseListHeaderAdapter createHeaderAdapter(
      RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
    // Divider type 0 gets the EmptyDividerHeaderAdapter variant; types 1 to 3 and any other value
    // get the plain BaseListHeaderAdapter.
    if (getDividerType() == 0) {
      return new EmptyDividerHeaderAdapter(adapter);
    }
    return new BaseListHeaderAdapter(adapter);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (isViewRecycled()) return;

    recyclerView.setHasFixedSize(true);
    adapter = Preconditions.checkNotNull(createAdapter());
    // Cleared so that the fallback below runs whenever the animation path produced no wrapper.
    headerAdapter = null;
    if (isItemAnimationEnabled()) {
      recyclerView.setItemAnimator(createItemAnimator());
      // createAnimationAdapter returns null by default, so even with animations enabled the plain
      // adapter is wrapped unless a subclass overrides that hook.
      AnimationAdapter animatedAdapter = createAnimationAdapter(adapter);
      if (animatedAdapter != null) {
        animatedAdapter.setFirstOnly(isFirstOnlyAnimation());
        headerAdapter = Preconditions.checkNotNull(createHeaderAdapter(animatedAdapter));
      }
    }

    if (headerAdapter == null) {
      headerAdapter = Preconditions.checkNotNull(createHeaderAdapter(adapter));
    }

    // The header adapter supplies colour and margin for every divider type. The branches below add
    // one more provider role for types 1, 2 and 3; type 0 adds none.
    HorizontalDividerItemDecoration.Builder builder =
        new HorizontalDividerItemDecoration.Builder(getActivity())
            .setColorProvider(headerAdapter)
            .setMarginProvider(headerAdapter);

    int dividerType = getDividerType();
    if (dividerType == 1) {
      builder.setVisibilityProvider(headerAdapter);
    } else if (dividerType == 2) {
      builder.setSizeProvider(headerAdapter);
    } else if (dividerType == 3) {
      builder.setDrawableProvider(headerAdapter).setPaintProvider(headerAdapter);
    }
    recyclerView.addItemDecoration(builder.build());
    recyclerView.setAdapter(headerAdapter);

    // Forwards scroll events to the onScrollStateChanged2/onScrolled2 hooks, which are empty by
    // default.
    addScrollListener();

    if (refreshLayout != null) {
      // A refresh gesture calls the abstract onRefresh; nothing is set when the layout has no
      // refresh view.
      refreshLayout.setOnRefreshListener(this::onRefresh);
    }
  }

  private void addScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        BaseListFragment.this.onScrollStateChanged2(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BaseListFragment.this.onScrolled2(recyclerView, dx, dy);
      }
    });
  }

  protected abstract void onRefresh();

  /**
   * 创建Adapter
   */
  protected abstract BaseAdapter<? extends BaseAdapter.ItemViewHolder> createAdapter();

  /**
   * RecyclerView Animations
   */
  protected boolean isItemAnimationEnabled() {
    return false;
  }

  /**
   * Passed to setFirstOnly; with the default true, each item animates only the first time it
   * appears.
   */
  protected boolean isFirstOnlyAnimation() {
    return true;
  }

  protected AnimationAdapter createAnimationAdapter(BaseRecyclerAdapter mainAdapter) {
    return null;
  }

  protected void onScrollStateChanged2(RecyclerView recyclerView, int newState) {
  }

  protected void onScrolled2(RecyclerView recyclerView, int dx, int dy) {
  }

  /**
   * item divider
   */
  protected int getDividerType() {
    return 0;
  }

  /**
   * Does nothing when there is no refresh layout, including before onViewCreated has looked one
   * up.
   */
  protected final void setRefreshEnabled(boolean enabled) {
    if (refreshLayout != null) {
      refreshLayout.setEnabled(enabled);
    }
  }

  /**
   * 可以重写修改
   */
  public class DefaultSpaceDecoration extends HorizontalDividerItemDecoration {
    protected DefaultSpaceDecoration() {
      super(null);
    }
  }
}
