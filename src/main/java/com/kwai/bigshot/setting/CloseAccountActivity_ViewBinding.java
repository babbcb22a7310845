/*
 * Binds CloseAccountActivity's reason and phone inputs, its request button and its back view. Only
 * the request button gets a debounced click listener, which calls onRequestCloseAccount; the back
 * view is bound as a plain field with no handler here. unbind nulls all four fields, detaches the
 * one listener, and throws if called a second time.
 */
package com.kwai.bigshot.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  private View requestCloseView;

  public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
    this.target = target;

    View view;
    target.editCloseReason = Utils.findRequiredViewAsType(source, R.id.edit_text_close_reason, "field 'editCloseReason'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'editPhone'", EditText.class);
    // One lookup serves both the button field and its click method, so the view is cast to
    // TextView afterwards; castView throws if it is another type.
    view = Utils.findRequiredView(source, R.id.btn_request_close, "field 'btnCloseAccount' and method 'onRequestCloseAccount'");
    target.btnCloseAccount = Utils.castView(view, R.id.btn_request_close, "field 'btnCloseAccount'", TextView.class);
    requestCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestCloseAccount(v);
      }
    });
    target.backView = Utils.findRequiredView(source, R.id.iv_back, "field 'backView'");
  }

  @Override
  public void unbind() {
    CloseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCloseReason = null;
    target.editPhone = null;
    target.btnCloseAccount = null;
    target.backView = null;

    // requestCloseView is the only view with a listener to remove.
    requestCloseView.setOnClickListener(null);
    requestCloseView = null;
  }
}
