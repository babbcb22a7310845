/*
 * Connects BindPhoneNumberView's fields to views in the given source view and sends clicks on the
 * area code, get-code and save views to its onViewClicked. Each of these three clickable views is
 * also kept here, so that unbind can remove its listener. unbind nulls all seven fields of the
 * target, detaches the three listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.kwai.bigshot.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class BindPhoneNumberView_ViewBinding implements Unbinder {
  private BindPhoneNumberView target;

  private View areaCodeView;

  private View getCodeView;

  private View savePhoneView;

  public BindPhoneNumberView_ViewBinding(final BindPhoneNumberView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has a different type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Views that are both a field and a click target are found once, then cast into the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    areaCodeView = view;
    // The listener passes the clicked view to onViewClicked, whose switch on the view id picks the
    // action; the DebouncingOnClickListener base filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so it keeps calling that view even
        // after this.target is nulled, until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvAuthNumber = Utils.findRequiredViewAsType(source, R.id.tv_auth_number, "field 'tvAuthNumber'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_phone, "field 'tvSavePhone' and method 'onViewClicked'");
    target.tvSavePhone = Utils.castView(view, R.id.tv_save_phone, "field 'tvSavePhone'", TextView.class);
    savePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneNumberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvAreaCode = null;
    target.etPhoneNumber = null;
    target.tvAuthNumber = null;
    target.etAuthCode = null;
    target.tvGetCode = null;
    target.tvSavePhone = null;

    // The listeners are removed before the references are dropped, so these views no longer hold
    // the target through the anonymous listener classes.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    savePhoneView.setOnClickListener(null);
    savePhoneView = null;
  }
}
