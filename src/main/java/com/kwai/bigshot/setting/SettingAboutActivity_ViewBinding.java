/*
 * Binds SettingAboutActivity's update marker field and attaches debounced click listeners to the
 * back button and three setting rows, all routed to onViewClicked, which branches on the view id.
 * Each clickable view is kept in a field so unbind can later remove its listener. A missing id in
 * the layout makes the constructor throw, and a second unbind throws because target is already
 * null.
 */
package com.kwai.bigshot.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class SettingAboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SettingAboutActivity target;

  private View backView;

  private View versionUpdateView;

  private View serviceContractView;

  private View userPolicyView;

  public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
    this.target = target;

    View view;
    // Must be bound before loadUpdateInfo sets its visibility; in onCreate, ButterKnife.bind runs
    // first.
    target.tvIsUpdate = Utils.findRequiredViewAsType(source, R.id.tv_is_update, "field 'tvIsUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_update, "method 'onViewClicked'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_contract, "method 'onViewClicked'");
    serviceContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_policy, "method 'onViewClicked'");
    userPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the views are still cleared through
    // the local.
    SettingAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIsUpdate = null;

    backView.setOnClickListener(null);
    backView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    serviceContractView.setOnClickListener(null);
    serviceContractView = null;
    userPolicyView.setOnClickListener(null);
    userPolicyView = null;
  }
}
