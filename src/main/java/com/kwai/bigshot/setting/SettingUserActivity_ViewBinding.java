/*
 * Wires SettingUserActivity. ll_bind_phone and tv_phone_number are stored on the activity, and
 * four views (bind phone, back, modify user, close account) get debouncing click listeners that
 * forward to onViewClicked. Each view with a listener is also kept in a private field, so unbind
 * can detach its listener after clearing the activity's fields. unbind may run once per binding,
 * and a second call throws.
 */
package com.kwai.bigshot.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class SettingUserActivity_ViewBinding implements Unbinder {
  private SettingUserActivity target;

  private View viewBack;

  private View viewModifyUser;

  /**
   * Same view as the activity's llBindPhone; this copy still exists after unbind nulls that field.
   */
  private View viewBindPhone;

  private View viewCloseAccount;

  public SettingUserActivity_ViewBinding(final SettingUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'llBindPhone' and method 'onViewClicked'");
    target.llBindPhone = Utils.castView(view, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // iv_back, ll_modify_user and close_account get listeners only, with no fields on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_user, "method 'onViewClicked'");
    viewModifyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_account, "method 'onViewClicked'");
    viewCloseAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a second unbind throw.
    this.target = null;

    target.llBindPhone = null;
    target.tvPhoneNumber = null;

    // Listeners are detached through the private references, since the activity's fields are
    // already null here.
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewModifyUser.setOnClickListener(null);
    viewModifyUser = null;
    viewCloseAccount.setOnClickListener(null);
    viewCloseAccount = null;
  }
}
