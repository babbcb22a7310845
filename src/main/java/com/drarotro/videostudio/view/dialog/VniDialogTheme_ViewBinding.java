/*
 * Connects a VniDialogTheme to the views of its inflated layout: it assigns the four view fields
 * and routes taps on the confirm and cancel buttons to onViewClicked through debouncing listeners.
 * unbind() undoes this once and throws on a second call.
 */
package com.drarotro.videostudio.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class VniDialogTheme_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and serves as the already-unbound marker.
   */
  private VniDialogTheme target;

  /**
   * Held only so that unbind() can remove the click listener.
   */
  private View sureView;

  private View cancelView;

  public VniDialogTheme_ViewBinding(final VniDialogTheme target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is missing or the view has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    sureView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    VniDialogTheme target = this.target;
    // A second unbind() throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtContent = null;
    target.btnSure = null;
    target.btnCancle = null;

    // Clearing the listeners stops taps from reaching the dialog once it is unbound.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
