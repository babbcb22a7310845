/*
 * Holds the rows in one list and turns each change into the matching RecyclerView notification: a
 * range insert for append and insert, a full refresh for replace and remove. On bind it installs
 * click and long-click listeners that look up the item at the bound position and pass the adapter,
 * holder, item and position on. Stable ids are switched on or off once, in the constructor, from
 * useStableIds.
 */
package com.kwai.modules.middleware.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerAdapter基类
 *
 * @param <T>
 *     数据类
 * @param <VH>
 *     ItemViewHolder类
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  /**
   * Protected and reassignable, so the accessors check for null; ensureItems recreates the list
   * before appends and inserts.
   */
  protected List<T> items = new ArrayList<>();

  public BaseRecyclerAdapter() {
    // Runs during base construction, so a subclass's useStableIds override runs before that
    // subclass's fields are initialized and must not read them.
    this.setHasStableIds(useStableIds());
  }

  public void replaceItems(List<T> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  private void ensureItems() {
    if (items == null) {
      items = new ArrayList<>();
    }
  }

  public void appendItems(Collection<T> collection) {
    ensureItems();
    if (collection == null) {
      return;
    }
    // This equals items.size(); with 3 rows, appending 2 notifies an insert of 2 at position 3.
    int startPosition = items.size() > 0 ? items.size() : 0;
    items.addAll(collection);
    notifyItemRangeInserted(startPosition, collection.size());
  }

  public void insertItems(int position, Collection<T> collection) {
    ensureItems();
    if (collection == null) {
      return;
    }
    // Position must be between 0 and the current size, or ArrayList throws
    // IndexOutOfBoundsException before any notification is sent.
    items.addAll(position, collection);
    notifyItemRangeInserted(position, collection.size());
  }

  public T getItem(int position) {
    if (items != null && position >= 0 && position < items.size()) {
      return items.get(position);
    }
    // Out-of-range positions give null instead of throwing.
    return null;
  }

  public List<T> getItems() {
    return items;
  }

  public int indexOfItem(T item) {
    return items.indexOf(item);
  }

  /*
   * 删除元素
   */
  public void removeItems(List<T> models) {
    if (this.items == null || models == null || models.size() <= 0) {
      return;
    }

    // removeAll matches by equals and removes every equal element; notifies only if the list
    // actually changed.
    if (items.removeAll(models)) {
      notifyDataSetChanged();
    }
  }

  @Override
  public void onBindViewHolder(@NonNull VH viewHolder, int position) {
    if (onItemClickListener != null) {
      // Each lambda keeps the position it was bound with; the count check in dispatch skips clicks
      // whose position is now beyond the end of the list.
      viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(position, viewHolder, v));
    }
    if (onItemLongClickListener != null) {
      viewHolder.itemView.setOnLongClickListener(v -> dispatchItemLongClick(position, viewHolder, v));
    }
  }

  private void dispatchItemClick(int position, RecyclerView.ViewHolder itemViewHolder, View v) {
    if (onItemClickListener != null) {
      if (position >= getItemCount()) {
        return;
      }
      T item = getItem(position);
      onItemClickListener.onItemClick(this, (VH) itemViewHolder, item, position);
    }
  }

  private boolean dispatchItemLongClick(int position, RecyclerView.ViewHolder itemViewHolder, View v) {
    if (onItemLongClickListener != null) {
      if (position >= getItemCount()) {
        return false;
      }
      T item = getItem(position);
      return onItemLongClickListener.onItemLongClick(this, (VH) itemViewHolder, item, position);
    }
    return false;
  }

  @Override
  public int getItemCount() {
    if (items == null) {
      return 0;
    }
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    if (items == null) {
      return 0L;
    }
    // Equal items share an id, since it comes from hashCode; RecyclerView uses this only when
    // stable ids are on.
    return items.get(position).hashCode();
  }

  protected boolean useStableIds() {
    return false;
  }


  @Deprecated
  public void setOnItemClickListener(OnItemClickListener<T, VH> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  private OnItemClickListener<T, VH> onItemClickListener;
  private OnItemLongClickListener<T, VH> onItemLongClickListener;


  public interface OnItemClickListener<T, VH extends RecyclerView.ViewHolder> {
    void onItemClick(BaseRecyclerAdapter<T, VH> adapter, VH viewHolder, T item, int position);
  }

  public interface OnItemLongClickListener<T, VH extends RecyclerView.ViewHolder> {
    boolean onItemLongClick(BaseRecyclerAdapter<T, VH> adapter, VH viewHolder, T item, int position);
  }
}
