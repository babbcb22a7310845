/*
 * Binds the sticker dialog's views to a StickerDialogPresenter: a tab strip, a ViewPager for
 * content, a network-error layout, a loading view and two image buttons. Clicks on the
 * network-error layout go to the presenter's onViewClicked. That view is also kept in netErrorView
 * so unbind can detach the listener after the fields are set to null. A second unbind throws
 * IllegalStateException.
 */
package com.kwai.bigshot.videoeditor.presenter.sticker;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.VniView;

public final class StickerDialogPresenter_ViewBinding implements Unbinder {
  private StickerDialogPresenter target;

  /**
   * Holds the only view given a click listener, so unbind can still reach it after target.netError
   * is set to null.
   */
  private View netErrorView;

  public StickerDialogPresenter_ViewBinding(final StickerDialogPresenter target, View source) {
    this.target = target;

    target.fragmentTypesetTitleTl = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_title_tl, "field 'fragmentTypesetTitleTl'", TabLayout.class);
    target.fragmentTypesetContentVp = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_content_vp, "field 'fragmentTypesetContentVp'", ViewPager.class);
    View view;
    // A single lookup covers both the netError field and the click handler. castView then checks
    // that the view is a NetworkErrorLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onViewClicked'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", NetworkErrorLayout.class);
    netErrorView = view;
    // The debouncing listener passes clicks to onViewClicked but suppresses rapid repeats, so a
    // double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mLoadingView'", VniView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", ImageView.class);
    target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    StickerDialogPresenter target = this.target;
    // Setting target to null before clearing fields makes a repeated call fail at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTypesetTitleTl = null;
    target.fragmentTypesetContentVp = null;
    target.netError = null;
    target.mLoadingView = null;
    target.btnSure = null;
    target.navClose = null;

    // Detaching the listener removes the anonymous class's reference to target from the view.
    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
