/*
 * Binding for SelectPhotoPopuuWindow that ButterKnife.bind creates: the constructor looks up every
 * txt, line and layout id in the inflated source view and stores the views in the target's
 * package-private fields. A required id that is missing makes the lookup throw, so the layout must
 * hold all twelve views. unbind nulls those fields and drops the target, so a second unbind
 * throws.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class SelectPhotoPopuuWindow_ViewBinding implements Unbinder {
  private SelectPhotoPopuuWindow target;

  /**
   * source is the inflated popup layout; findRequiredViewAsType also checks that each view has the
   * expected class.
   */
  public SelectPhotoPopuuWindow_ViewBinding(SelectPhotoPopuuWindow target, View source) {
    this.target = target;

    target.txt01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt01'", TextView.class);
    target.line01 = Utils.findRequiredView(source, R.id.line_01, "field 'line01'");
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    target.txt02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt02'", TextView.class);
    target.line02 = Utils.findRequiredView(source, R.id.line_02, "field 'line02'");
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout02'", LinearLayout.class);
    target.txt03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt03'", TextView.class);
    target.line03 = Utils.findRequiredView(source, R.id.line_03, "field 'line03'");
    target.layout03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout03'", LinearLayout.class);
    target.txt04 = Utils.findRequiredViewAsType(source, R.id.txt_04, "field 'txt04'", TextView.class);
    target.line04 = Utils.findRequiredView(source, R.id.line_04, "field 'line04'");
    target.layout04 = Utils.findRequiredViewAsType(source, R.id.layout_04, "field 'layout04'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPhotoPopuuWindow target = this.target;
    // target is set to null on the first unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt01 = null;
    target.line01 = null;
    target.layout01 = null;
    target.txt02 = null;
    target.line02 = null;
    target.layout02 = null;
    target.txt03 = null;
    target.line03 = null;
    target.layout03 = null;
    target.txt04 = null;
    target.line04 = null;
    target.layout04 = null;
  }
}
