/*
 * Wires SettingActivity's views. The constructor looks up each required id under the source view,
 * stores the result in the activity's field, and for clickable rows attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is also kept in a
 * private field here, so unbind can remove its listener after the activity's fields are cleared.
 * unbind must follow the constructor exactly once: it clears the target, nulls every bound field,
 * then detaches and drops each listener, and a second call throws.
 */
package com.kwai.bigshot.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  private SettingActivity target;

  /**
   * The activity has no field for iv_back, so this reference is the only handle used to detach its
   * listener.
   */
  private View viewBack;

  private View viewModifyUser;

  private View viewGeneral;

  private View viewPrivate;

  private View viewAbout;

  private View viewClearCache;

  private View viewDbPanel;

  private View viewKrnPanel;

  private View viewLogout;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each lookup, and each result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails when the id is absent and uses the description string in its error;
    // castView fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_modify_user, "field 'llModifyUser' and method 'onViewClicked'");
    target.llModifyUser = Utils.castView(view, R.id.ll_modify_user, "field 'llModifyUser'", LinearLayout.class);
    viewModifyUser = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked; every
    // clickable row below uses the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_general, "field 'llGeneral' and method 'onViewClicked'");
    target.llGeneral = Utils.castView(view, R.id.ll_general, "field 'llGeneral'", LinearLayout.class);
    viewGeneral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llDebugSetting, tvIsUpdate and tvVersion get fields only; their clicks are not routed to
    // onViewClicked. llDebugSetting and tvVersion get their listeners in onCreate.
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'llPrivate' and method 'onViewClicked'");
    target.llPrivate = Utils.castView(view, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up and cast in one call, with no listener attached here.
    target.llDebugSetting = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llDebugSetting'", LinearLayout.class);
    target.tvIsUpdate = Utils.findRequiredViewAsType(source, R.id.tv_is_update, "field 'tvIsUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVersion likewise gets only a field from this class.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_krn_panel, "field 'llKRNPanel' and method 'onViewClicked'");
    target.llKRNPanel = Utils.castView(view, R.id.ll_krn_panel, "field 'llKRNPanel'", LinearLayout.class);
    viewKrnPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_db_panel, "field 'llDBPanel' and method 'onViewClicked'");
    target.llDBPanel = Utils.castView(view, R.id.ll_db_panel, "field 'llDBPanel'", LinearLayout.class);
    viewDbPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is wired for iv_back; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies to a local and nulls the field first, so a repeat call sees null and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, no bound view is reachable through the activity's fields.
    target.llModifyUser = null;
    target.llGeneral = null;
    target.llPrivate = null;
    target.llClearCache = null;
    target.llDebugSetting = null;
    target.tvIsUpdate = null;
    target.llAbout = null;
    target.tvVersion = null;
    target.tvLogout = null;
    target.llKRNPanel = null;
    target.llDBPanel = null;

    // Listeners are detached through the private references, because the activity's fields are
    // already null at this point.
    viewModifyUser.setOnClickListener(null);
    viewModifyUser = null;
    viewGeneral.setOnClickListener(null);
    viewGeneral = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewKrnPanel.setOnClickListener(null);
    viewKrnPanel = null;
    viewDbPanel.setOnClickListener(null);
    viewDbPanel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
