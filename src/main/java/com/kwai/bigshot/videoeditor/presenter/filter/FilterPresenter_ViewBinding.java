/*
 * Binds FilterPresenter's publish text view and its materialManageBtn view from the source layout,
 * and nulls them on unbind, which may be called only once per binding.
 */
package com.kwai.bigshot.videoeditor.presenter.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class FilterPresenter_ViewBinding implements Unbinder {
  private FilterPresenter target;

  public FilterPresenter_ViewBinding(FilterPresenter target, View source) {
    this.target = target;

    target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", TextView.class);
    // This is bound with findRequiredView, so the field is a plain View and only the presence of
    // the id is checked.
    target.materialManageBtn = Utils.findRequiredView(source, R.id.material_manage_btn, "field 'materialManageBtn'");
  }

  @Override
  public void unbind() {
    FilterPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgPublish = null;
    target.materialManageBtn = null;
  }
}
