/*
 * Keeps an adapter's rows in an internal list and, when notifyOnChange is true, reports each
 * single-item edit or clear to RecyclerView through the matching notify call. setItems replaces
 * the contents without notifying anyone. Subclasses supply the view holders and bind them from the
 * items returned by getItem.
 */
package com.kwai.moved.ks_page.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 */
public abstract class KsAlbumBaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;
    /**
     * When false, addItem, removeItem, setItem and clearItems change the list without notifying,
     * and the caller decides when to refresh.
     */
    public final boolean notifyOnChange;

    public KsAlbumBaseRecyclerAdapter(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
        items = new ArrayList<>();
    }

    public KsAlbumBaseRecyclerAdapter() {
        this(true);
        items = new ArrayList<>();
    }

    /**
     * Copies the entries into the internal list instead of keeping the caller's list, and sends no
     * notification whatever notifyOnChange is.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            throw new IllegalArgumentException("can not set null list");
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Returns the live internal list, so edits made through it skip every notification.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * An out-of-range position such as -1 or size() gives null instead of throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int indexOf(T t) {
        return items.indexOf(t);
    }

    public KsAlbumBaseRecyclerAdapter<T, VH> addItem(T item) {
        items.add(item);
        if (!notifyOnChange) {
            return this;
        }
        if (items.size() > 0) {
            // The new item sits at the last index, so adding a third item notifies position 2.
            notifyItemInserted(items.size() - 1);
        }
        return this;
    }

    public KsAlbumBaseRecyclerAdapter<T, VH> removeItem(int position) {
        // A bad position throws IndexOutOfBoundsException before any notification is sent.
        items.remove(position);
        if (!notifyOnChange) {
            return this;
        }
        notifyItemRemoved(position);
        return this;

    }

    public KsAlbumBaseRecyclerAdapter<T, VH> setItem(int position, T item) {
        items.set(position, item);
        if (!notifyOnChange) {
            return this;
        }
        notifyItemChanged(position);
        return this;
    }

    public KsAlbumBaseRecyclerAdapter<T, VH> clearItems() {
        // The size is read before clearing so the removed range covers every old row: 5 items
        // notify positions 0 to 4.
        int count = items.size();
        items.clear();
        if (!notifyOnChange) {
            return this;
        }
        notifyItemRangeRemoved(0, count);
        return this;
    }

    public T getItemAt(int index) {
        return getItem(index);
    }

}
