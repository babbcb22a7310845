/*
 * Fills TiaosuBar's imgBar and line from the inflated layout by id, throwing if either is missing.
 * unbind nulls both fields and may run only once.
 */
package com.drarotro.videostudio.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class TiaosuBar_ViewBinding implements Unbinder {
  private TiaosuBar target;

  public TiaosuBar_ViewBinding(TiaosuBar target, View source) {
    this.target = target;

    target.imgBar = Utils.findRequiredView(source, R.id.img_bar, "field 'imgBar'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    TiaosuBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.imgBar = null;
    target.line = null;
  }
}
