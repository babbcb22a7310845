/*
 * Binds a BrowseVideoFragment's view fields and its close-button click to views found under a
 * source view, and clears them again. The constructor looks up each required view by id and
 * assigns it to the target's field. It then attaches a debounced click listener to the close view
 * that forwards to onViewClicked. unbind may run only once: it drops the target reference first,
 * then nulls every bound field and detaches the listener.
 */
package com.kwai.bigshot.browse;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.VerticalRecyclerVideoView;
import com.drarotro.view.VideoDragLinearLayout;
import com.drarotro.view.ptr.AnimPtrFrameLayout;

public final class BrowseVideoFragment_ViewBinding implements Unbinder {
  private BrowseVideoFragment target;

  private View closeView;

  public BrowseVideoFragment_ViewBinding(final BrowseVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'mDragLayout'", VideoDragLinearLayout.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", AnimPtrFrameLayout.class);
    target.mBrowseFL = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mBrowseFL'", FrameLayout.class);
    target.mUserInfoFL = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoFL'", FrameLayout.class);
    target.mVRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mVRecyclerView'", VerticalRecyclerVideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrowseVideoFragment target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDragLayout = null;
    target.mPtrLayout = null;
    target.mBrowseFL = null;
    target.mUserInfoFL = null;
    target.mVRecyclerView = null;

    // Removing the listener also drops the fragment reference it holds through the captured
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
