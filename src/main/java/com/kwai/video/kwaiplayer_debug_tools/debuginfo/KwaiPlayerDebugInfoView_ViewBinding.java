/*
 * Binds the toggle TextView of KwaiPlayerDebugInfoView by looking up tv_switch_mode under the
 * source view, failing if it is missing or of another type. unbind clears the field again.
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.kwaiplayer_debug_tools.R;

public class KwaiPlayerDebugInfoView_ViewBinding implements Unbinder {
  private KwaiPlayerDebugInfoView target;

  public KwaiPlayerDebugInfoView_ViewBinding(KwaiPlayerDebugInfoView target) {
    this(target, target);
  }

  public KwaiPlayerDebugInfoView_ViewBinding(KwaiPlayerDebugInfoView target, View source) {
    this.target = target;

    target.mBtnSwitchMode = Utils.findRequiredViewAsType(source, R.id.tv_switch_mode, "field 'mBtnSwitchMode'", TextView.class);
  }

  @Override
  public void unbind() {
    KwaiPlayerDebugInfoView target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwitchMode = null;
  }
}
