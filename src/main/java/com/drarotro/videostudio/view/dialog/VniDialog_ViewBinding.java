/*
 * Connects a VniDialog to the views of its inflated layout: it assigns the title, the message
 * container, the message text, the overlay view and both buttons, and sends taps on the two
 * buttons to onViewClicked. unbind() releases all of these exactly once, and a second call throws
 * IllegalStateException.
 */
package com.drarotro.videostudio.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class VniDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind() and checked there to detect a repeated call.
   */
  private VniDialog target;

  /**
   * Kept only so that unbind() can detach the confirm button's click listener.
   */
  private View sureView;

  private View cancelView;

  public VniDialog_ViewBinding(final VniDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The message container is typed as FrameLayout. The overlay below is bound as a plain View,
    // so it needs no cast.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.txt_content_layout, "field 'contentLayout'", FrameLayout.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.contentForeground = Utils.findRequiredView(source, R.id.content_foreground, "field 'contentForeground'");
    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both buttons share the one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VniDialog target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentLayout = null;
    target.txtContent = null;
    target.contentForeground = null;
    target.btnSure = null;
    target.btnCancle = null;

    // Removes the listeners so that later taps no longer call into the dialog.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
