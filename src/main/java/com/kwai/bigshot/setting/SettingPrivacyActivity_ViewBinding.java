/*
 * Copies five views from the activity's inflated layout into its fields on construction, and nulls
 * them again on unbind. Each view is looked up by id and checked against the field's declared
 * class. A layout that lacks one of these views, or uses another widget class for it, therefore
 * fails at construction rather than at first use. The constructor has to run before unbind, and
 * unbind can run only once.
 */
package com.kwai.bigshot.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

/**
 * Binds SettingPrivacyActivity's back view, its album and microphone rows and their state labels; the
 * activity sets the click listeners itself.
 */
public class SettingPrivacyActivity_ViewBinding implements Unbinder {
  private SettingPrivacyActivity target;

  public SettingPrivacyActivity_ViewBinding(SettingPrivacyActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the id is missing or holds
    // another class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.albumItemLayout = Utils.findRequiredViewAsType(source, R.id.album_item_layout, "field 'albumItemLayout'", LinearLayout.class);
    target.microphoneItemLayout = Utils.findRequiredViewAsType(source, R.id.microphone_item_layout, "field 'microphoneItemLayout'", LinearLayout.class);
    target.albumTxt = Utils.findRequiredViewAsType(source, R.id.album_txt, "field 'albumTxt'", TextView.class);
    target.microphoneTxt = Utils.findRequiredViewAsType(source, R.id.microphone_txt, "field 'microphoneTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPrivacyActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.albumItemLayout = null;
    target.microphoneItemLayout = null;
    target.albumTxt = null;
    target.microphoneTxt = null;
  }
}
