/*
 * Attaches the fragment_01 RelativeLayout of a layout root to Camera2Activity.fragment01 and
 * clears it on unbind.
 */
package com.drarotro.videostudio.ui.preview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class Camera2Activity_ViewBinding implements Unbinder {
  private Camera2Activity target;

  public Camera2Activity_ViewBinding(Camera2Activity target, View source) {
    this.target = target;

    target.fragment01 = Utils.findRequiredViewAsType(source, R.id.fragment_01, "field 'fragment01'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Camera2Activity target = this.target;
    // A second unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment01 = null;
  }
}
