/*
 * Wraps another adapter and lays positions out as headers first, then the wrapped rows, then
 * footers. Header and footer rows get view types from two reserved bands near Integer.MIN_VALUE,
 * whose offset is their index; wrapped rows keep the wrapped adapter's types. A ProxyDataObserver
 * registered on the wrapped adapter shifts its change notifications by the header count. Header
 * and footer rows reuse the stored View instances, are never bound, and are not forwarded to the
 * wrapped adapter's attach and detach callbacks.
 */
package com.kwai.modules.middleware.adapter.header;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.modules.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerViewAdapter extends RecyclerView.Adapter {
  /**
   * Header types run from here to MIN_VALUE + 99 and footer types from MIN_VALUE + 100 to
   * MIN_VALUE + 199, so each band holds 100 indices.
   */
  private static final int HEADER_BASE_INDEX = Integer.MIN_VALUE;
  private static final int FOOTER_BASE_INDEX = Integer.MIN_VALUE + 100;


  public boolean hasHeaders() {
    return !headers.isEmpty();
  }

  /**
   * Like addFooter, for the rows above the wrapped ones.
   */
  public void addHeader(View header) {
    // Adding a view that is already a header does nothing; otherwise it is detached from any
    // earlier parent, because RecyclerView requires unparented item views.
    if (!headers.contains(header)) {
      ViewParent parent = header.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(header);
      }
      headers.add(header);
      // The new header goes at the end of the header block: with 2 headers already present, it is
      // inserted at position 2.
      notifyItemInserted(headers.size() - 1);
    }
  }

  public void addFooter(View footer) {
    if (!footers.contains(footer)) {
      ViewParent parent = footer.getParent();
      if (parent != null) {
        ViewGroup parentViewGroup = (ViewGroup) parent;
        parentViewGroup.removeView(footer);
      }
      footers.add(footer);
      // Notifies the last overall position, after the headers, the wrapped rows and earlier
      // footers.
      notifyItemInserted(getItemCount() - 1);
    }
  }

  public boolean hasFooters() {
    return !footers.isEmpty();
  }

  public void clearFooters() {
    footers.clear();
    notifyDataSetChanged();
  }



  public int getHeaderCount() {
    return headers.size();
  }

  public int getFooterCount() {
    return footers.size();
  }

  /**
   * Forwards the wrapped adapter's changes as this adapter's own; with 2 headers, a wrapped insert
   * of 3 at 0 is reported as an insert of 3 at 2.
   */
  private class ProxyDataObserver extends RecyclerView.AdapterDataObserver {
    @Override
    public void onChanged() {
      notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
      notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      // Both ends of the move are shifted by the header count.
      notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
    }
  }

  private static class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }


  protected RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
  private List<View> headers = new ArrayList<>();
  private List<View> footers = new ArrayList<>();
  private final ProxyDataObserver mProxyDataObserver = new ProxyDataObserver();

  public HeaderRecyclerViewAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
    this.wrappedAdapter = wrappedAdapter;
    // Registered once here, so every later change in the wrapped adapter reaches this adapter's
    // observers through the proxy.
    wrappedAdapter.registerAdapterDataObserver(mProxyDataObserver);
  }

  /**
   * Same unparenting as addHeader, applied again at creation time.
   */
  protected View ensureParent(View itemView) {
    if (itemView.getParent() != null) {
      LogFacade.withTag("ERROR TEST").e("!!!!!!!!!!! itemView.getParent()=" + itemView.getParent());
      ViewGroup group = (ViewGroup) itemView.getParent();
      group.removeView(itemView);
      LogFacade.withTag("ERROR TEST").e("!!!!!!!!!!!!1 header adapter ensureParent !!!!!!!!!");
    }
    return itemView;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (isHeaderViewType(viewType)) {
      // Subtracting the base gives the header index: type MIN_VALUE + 1 maps to headers.get(1).
      View itemView = headers.get(viewType - HEADER_BASE_INDEX);
      ensureParent(itemView);

      return new HeaderRecyclerViewAdapter.HeaderViewHolder(itemView);
    } else if (isFooterViewType(viewType)) {
      View itemView = footers.get(viewType - FOOTER_BASE_INDEX);
      ensureParent(itemView);
      return new HeaderRecyclerViewAdapter.HeaderViewHolder(itemView);
    }
    // Wrapped types pass through unchanged, so the wrapped adapter creates its own holders.
    return wrappedAdapter.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final int viewType = getItemViewType(position);
    if (isHeaderViewType(viewType)) {
      // Header and footer views are fixed, so there is nothing to bind.
      return;
    } else if (isFooterViewType(viewType)) {
      return;
    }
    // With 2 headers, outer position 5 binds wrapped position 3.
    final int adjPosition = position - headers.size();
    wrappedAdapter.onBindViewHolder(holder, adjPosition);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                               List payloads) {
    final int viewType = getItemViewType(position);
    if (isHeaderViewType(viewType)) {
      return;
    } else if (isFooterViewType(viewType)) {
      return;
    }
    final int adjPosition = position - headers.size();
    wrappedAdapter.onBindViewHolder(holder, adjPosition, payloads);
  }

  @Override
  public int getItemCount() {
    int itemCount = 0;
    if (wrappedAdapter != null) {
      itemCount += wrappedAdapter.getItemCount();
    }
    // Total is headers plus wrapped rows plus footers; a null wrapped adapter counts as 0 rows.
    itemCount = headers.size() + footers.size() + itemCount;
    return itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    // With 2 headers, 5 wrapped rows and 1 footer: position 1 gives MIN_VALUE + 1, position 4
    // gives the wrapped type at 2, and position 7 gives FOOTER_BASE_INDEX + 0.
    if ((!headers.isEmpty()) && (position < headers.size())) {
      return HEADER_BASE_INDEX + position;
    } else {
      if (!headers.isEmpty()) {
        position -= headers.size();
      }
    }
    if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) {
      return wrappedAdapter.getItemViewType(position);
    } else {
      if (wrappedAdapter != null) {
        position -= wrappedAdapter.getItemCount();
      }
    }
    return FOOTER_BASE_INDEX + position;
  }

  public static boolean isHeaderViewType(int viewType) {
    // Any type below the footer band counts as a header, including a wrapped type in that range.
    return viewType < FOOTER_BASE_INDEX;
  }

  public static boolean isFooterViewType(int viewType) {
    return viewType >= FOOTER_BASE_INDEX && viewType < (FOOTER_BASE_INDEX + 100);
  }

  @Override
  public void registerAdapterDataObserver(
      @NonNull RecyclerView.AdapterDataObserver observer) {
    super.registerAdapterDataObserver(observer);
  }

  @Override
  public void unregisterAdapterDataObserver(
      @NonNull RecyclerView.AdapterDataObserver observer) {
    super.unregisterAdapterDataObserver(observer);
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

    if (wrappedAdapter != null) {
      // The wrapped adapter never sees the RecyclerView directly, so its attach and detach
      // callbacks are forwarded here.
      wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);

    if (wrappedAdapter != null) {
      wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    if (holder instanceof HeaderViewHolder) {
      ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
      // In a staggered grid, header and footer rows are made to span every column.
      if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
        if (headers.contains(holder.itemView) || footers.contains(holder.itemView)) {
          ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
      }
      // Header and footer holders are not passed to the wrapped adapter, which never created them.
      return;
    }

    if (wrappedAdapter != null) {
      wrappedAdapter.onViewAttachedToWindow(holder);
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    if (holder instanceof HeaderViewHolder) {
      return;
    }

    if (wrappedAdapter != null) {
      wrappedAdapter.onViewDetachedFromWindow(holder);
    }
  }

  /**
   * Ids follow the same layout as view types: header ids count up from MIN_VALUE, footer ids from
   * FOOTER_BASE_INDEX, and wrapped rows keep the wrapped adapter's ids at the shifted position.
   */
  @Override
  public long getItemId(int position) {

    int adjustedPosition = position;

    if ((!headers.isEmpty()) && (adjustedPosition < headers.size())) {
      return HEADER_BASE_INDEX + adjustedPosition;
    } else {
      if (!headers.isEmpty()) {
        adjustedPosition -= headers.size();
      }
    }

    if (wrappedAdapter != null && adjustedPosition < wrappedAdapter.getItemCount()) {
      return wrappedAdapter.getItemId(adjustedPosition);
    } else {
      if (wrappedAdapter != null) {
        adjustedPosition -= wrappedAdapter.getItemCount();
      }
    }

    return FOOTER_BASE_INDEX + adjustedPosition;
  }
}
