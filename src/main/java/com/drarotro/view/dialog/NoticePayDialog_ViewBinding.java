/*
 * Connects NoticePayDialog's annotated fields and its click method to views in the inflated
 * layout, and undoes those links on unbind. The constructor looks up each required view, stores
 * the typed view in the dialog, and routes clicks on both buttons to onViewClicked.
 */
package com.drarotro.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class NoticePayDialog_ViewBinding implements Unbinder {
  private NoticePayDialog target;

  private View cancelView;
  private View payView;

  public NoticePayDialog_ViewBinding(final NoticePayDialog target, View view) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.imgLogo = Utils.findRequiredViewAsType(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(view, R.id.txt_content, "field 'txtContent'", TextView.class);
    View btnCancel = Utils.findRequiredView(view, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(btnCancel, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = btnCancel;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not call onViewClicked twice.
    btnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View btnPay = Utils.findRequiredView(view, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(btnPay, R.id.btn_pay, "field 'btnPay'", TextView.class);
    payView = btnPay;
    btnPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoticePayDialog target = this.target;
    // The first unbind sets target to null, so a second unbind throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.txtContent = null;
    target.btnCancel = null;
    target.btnPay = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
