/*
 * Finds the R.id.vip_exchange view in the source and assigns it to the presenter's
 * vipExchangeButton as a LinearLayout; if the view is missing or has another type, the lookup
 * throws. unbind nulls that field and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.kwai.bigshot.setting.presenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class VipExchangePresenter_ViewBinding implements Unbinder {
  private VipExchangePresenter target;

  public VipExchangePresenter_ViewBinding(VipExchangePresenter target, View source) {
    this.target = target;

    target.vipExchangeButton = Utils.findRequiredViewAsType(source, R.id.vip_exchange, "field 'vipExchangeButton'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipExchangePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipExchangeButton = null;
  }
}
