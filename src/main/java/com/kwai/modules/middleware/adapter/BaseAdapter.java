/*
 * Shows a list where some rows are PlacementModel items that supply their own view and binding,
 * and the rest are regular rows that a subclass creates and binds. getItemViewType registers the
 * first PlacementModel seen for each view type, and createAdapterViewHolder later looks that type
 * up to choose the placement path or the subclass path. RecyclerView asks for a position's view
 * type before it creates a holder for that type, so the registry is filled in time. Holders also
 * run an optional Lifecycle2: attach starts it, and both detach and recycle stop it.
 */
package com.kwai.modules.middleware.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.data.model.IModel;
import com.kwai.modules.arch.Lifecycle2;
import com.kwai.modules.log.LogFacade;
import com.kwai.modules.middleware.model.PlacementModel;

public abstract class BaseAdapter<VH extends BaseAdapter.ItemViewHolder> extends BaseRecyclerAdapter {
  /**
   * Called only for view types with no registered PlacementModel.
   */
  protected abstract VH createItemViewHolder(final ViewGroup parent, int viewType);

  /**
   * Placement rows never reach this; bindViewHolder routes them to bindPlacementViewHolder.
   */
  protected abstract void bindItemViewHolder(final VH viewHolder, final int position);

  /**
   * Keyed by view type and filled only from getItemViewType; nothing removes entries, so a type
   * stays registered for the adapter's lifetime.
   */
  private SparseArray<PlacementModel> placementModels = new SparseArray<>();

  public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * Both recycle and detach route here, so a holder with a lifecycle gets stop() on either
     * event.
     */
    public void onRecycle() {
      Lifecycle2 lifecycleHolder = getLifecycleHolder();
      if (lifecycleHolder != null) {
        lifecycleHolder.stop();
      }
    }

    /**
     * 当itemView attach到RecyclerView上时的回调
     */
    public void onAttach() {
      Lifecycle2 lifecycleHolder = getLifecycleHolder();
      if (lifecycleHolder != null) {
        lifecycleHolder.start();
      }
    }

    /**
     * Null by default, which makes onAttach and onRecycle do nothing; subclasses return a
     * Lifecycle2 to get start and stop calls.
     */
    @Nullable
    protected Lifecycle2 getLifecycleHolder() {
      return null;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    // Unchecked cast; it holds because every holder comes from createAdapterViewHolder.
    bindViewHolder((VH) viewHolder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createAdapterViewHolder(parent, viewType);
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    onItemViewAttached((VH) holder);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    onItemViewDetached((VH) holder);
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    onItemViewRecycled((VH) holder);
  }

  /**
   * The argument is a view type, since createAdapterViewHolder passes its viewType here.
   */
  private boolean hasPlacementModel(int position) {
    return getPlacementModel(position) != null;
  }

  protected boolean isPlacementModel(IModel feedModel) {
    return feedModel instanceof PlacementModel;
  }

  /**
   * Create view holder.
   *
   * @param parent
   *     parent view.
   * @return ViewHolder instance.
   */
  public final VH createAdapterViewHolder(final ViewGroup parent, int viewType) {
    // The placement path is picked by view type alone, so a placement type equal to a regular
    // row's type also sends those rows down this branch.
    if (hasPlacementModel(viewType)) {
      VH viewHolder = createPlacementViewHolder(parent, viewType);
      // RecyclerView rejects a new holder whose item view already has a parent, and a placement or
      // subclass view may have one.
      detachFromParent(viewHolder.itemView);
      return viewHolder;
    } else {
      VH viewHolder = createItemViewHolder(parent, viewType);
      detachFromParent(viewHolder.itemView);
      return viewHolder;
    }
  }

  protected VH createPlacementViewHolder(final ViewGroup parent, int viewType) {
    // Creates the view from the first model registered for this type, even when later items of
    // that type are different models; the cast to VH assumes VH accepts a PlacementViewHolder.
    return (VH) PlacementViewHolder
        .create(getPlacementModel(viewType).getPlacementView(parent));
  }

  public final void bindViewHolder(VH viewHolder, final int position) {
    // Runs first so the click and long-click listeners are installed on every row, placement rows
    // included.
    super.onBindViewHolder(viewHolder, position);
    IModel m = (IModel) getItem(position);
    // The branch depends on the item at this position, not on the holder's class, so the cast
    // below relies on the item's type having produced a PlacementViewHolder.
    if (isPlacementModel(m)) {
      bindPlacementViewHolder((PlacementViewHolder) viewHolder, (PlacementModel) m, position);
    } else {
      bindItemViewHolder(viewHolder, position);
    }
  }

  /**
   * Bind data to view(with ViewHolder) instance.
   *
   * @param viewHolder
   *     view holder instance.
   * @param position
   *     adapter position.
   */
  protected void bindPlacementViewHolder(PlacementViewHolder viewHolder,
                                         PlacementModel item, final int position) {
    // Each item binds itself, so rows that share a view type can still show their own data.
    item.bindPlacementView(viewHolder, position);
  }

  @Override
  public int getItemViewType(int position) {
    IModel feedModel = (IModel) getItem(position);
    assert feedModel != null;
    if (feedModel instanceof PlacementModel) {
      PlacementModel placementModel = ((PlacementModel) feedModel);
      // Registering here is what lets createAdapterViewHolder find the model for this type.
      registerPlacementModel(placementModel);
      return placementModel.getViewType();
    }

    // BaseRecyclerAdapter does not override this, so regular rows get RecyclerView's default of 0
    // unless a subclass overrides it.
    return super.getItemViewType(position);
  }

  protected void registerPlacementModel(PlacementModel placementModel) {
    // First registration wins: if two models both report type 7, only the first is stored and
    // later ones are ignored.
    if (placementModels.get(placementModel.getViewType()) == null) {
      placementModels.put(placementModel.getViewType(), placementModel);
    }
  }

  protected PlacementModel getPlacementModel(int viewType) {
    return placementModels.get(viewType);
  }

  public void onItemViewRecycled(VH holder) {
    super.onViewRecycled(holder);
    // The holder's Lifecycle2 is stopped after the base callback has run.
    holder.onRecycle();
  }

  public void onItemViewAttached(VH holder) {
    super.onViewAttachedToWindow(holder);
    // Starts the holder's Lifecycle2, if any, after the base callback.
    holder.onAttach();
  }

  public void onItemViewDetached(VH holder) {
    LogFacade.d("onViewDetachedFromWindow->" + holder);
    super.onViewDetachedFromWindow(holder);
    // Detach stops the lifecycle just as recycle does, so a row scrolled off screen but not yet
    // recycled is already stopped.
    holder.onRecycle();
  }

  /**
   * Does nothing when the view has no parent; the cast assumes the parent is a ViewGroup.
   */
  protected View detachFromParent(View view) {
    if (view.getParent() != null) {
      ViewGroup parent = (ViewGroup) view.getParent();
      parent.removeView(view);
    }
    return view;
  }

  // --- added for H5: the list-style names the editor's panels use for the rows ---
  /** Replaces the rows: replaceItems. */
  public void setData(java.util.List<IModel> data) {
    // replaceItems clears the list before adding, so a null list throws after the old rows are
    // already gone.
    replaceItems(data);
  }

  /** The rows: getItems. */
  public java.util.List<IModel> getDataList() {
    // Returns the live backing list, not a copy; changing it directly sends no notification.
    return getItems();
  }
}
