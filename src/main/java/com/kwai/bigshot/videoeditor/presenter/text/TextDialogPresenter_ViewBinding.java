/*
 * Attaches five views from an inflated layout to fields of a TextDialogPresenter and later
 * releases them. The constructor uses ButterKnife to look up each view by resource id and cast it
 * to the field's type. unbind drops those references, and it works only once after construction.
 */
package com.kwai.bigshot.videoeditor.presenter.text;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.VniView;

public final class TextDialogPresenter_ViewBinding implements Unbinder {
  private TextDialogPresenter target;

  public TextDialogPresenter_ViewBinding(TextDialogPresenter target, View source) {
    this.target = target;

    // A view that is missing from source, or has another type, makes ButterKnife throw, and the
    // quoted field name goes into that error message.
    target.fragmentTypesetTitleTl = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_title_tl, "field 'fragmentTypesetTitleTl'", TabLayout.class);
    target.fragmentTypesetContentVp = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_content_vp, "field 'fragmentTypesetContentVp'", ViewPager.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", ImageView.class);
    target.networkErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'networkErrorLayout'", NetworkErrorLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mLoadingView'", VniView.class);
  }

  @Override
  public void unbind() {
    TextDialogPresenter target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTypesetTitleTl = null;
    target.fragmentTypesetContentVp = null;
    target.btnSure = null;
    target.networkErrorLayout = null;
    target.mLoadingView = null;
  }
}
