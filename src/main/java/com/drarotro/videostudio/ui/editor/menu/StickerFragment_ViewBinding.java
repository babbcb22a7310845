/*
 * Connects the fragment's recycleview and netError fields to views found by id in the inflated
 * layout, and routes debounced taps on the error view to onViewClicked. unbind reverses this by
 * clearing both fields and the click listener.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;

public class StickerFragment_ViewBinding implements Unbinder {
  private StickerFragment target;

  private View netErrorView;

  public StickerFragment_ViewBinding(final StickerFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onViewClicked'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", NetworkErrorLayout.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StickerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.netError = null;

    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
