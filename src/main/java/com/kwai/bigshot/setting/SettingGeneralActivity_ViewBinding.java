/*
 * Looks up SettingGeneralActivity's back button and two switches by id, casts each and stores it
 * on the activity; unbind nulls those fields and refuses a second call. No click listeners are
 * wired here.
 */
package com.kwai.bigshot.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.SwitchButton;

public class SettingGeneralActivity_ViewBinding implements Unbinder {
  private SettingGeneralActivity target;

  public SettingGeneralActivity_ViewBinding(SettingGeneralActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.switchButtonAutoPlay = Utils.findRequiredViewAsType(source, R.id.switch_button_auto_play, "field 'switchButtonAutoPlay'", SwitchButton.class);
    target.switchButtonSave = Utils.findRequiredViewAsType(source, R.id.switch_button_save, "field 'switchButtonSave'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SettingGeneralActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.switchButtonAutoPlay = null;
    target.switchButtonSave = null;
  }
}
