/*
 * Connects MeiYanPopupWindow's view fields and its click handler to the inflated layout, and later
 * releases them. The constructor looks up each id in the source view, checks its type and stores
 * the result in the target's field. For the six clickable views it also keeps the view and
 * attaches a debouncing listener that forwards to onViewClicked. unbind clears all the fields and
 * those listeners and may run only once.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.videostudio.view.MySeekBar;

public class MeiYanPopupWindow_ViewBinding implements Unbinder {
  private MeiYanPopupWindow target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View viewLayoutZg;

  private View viewLayoutDy;

  private View viewLayoutOpen;

  private View viewLayoutSn;

  private View viewLayoutMp;

  private View viewImgOk;

  public MeiYanPopupWindow_ViewBinding(final MeiYanPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id; castView then
    // checks the class, so a layout with a different widget type fails here rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.img_ok, "field 'imgOk' and method 'onViewClicked'");
    target.imgOk = Utils.castView(view, R.id.img_ok, "field 'imgOk'", TextView.class);
    viewImgOk = view;
    // All six listeners call the same onViewClicked, which tells the views apart by id; the
    // debouncing wrapper drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img01'", ImageView.class);
    target.txt01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mp, "field 'layoutMp' and method 'onViewClicked'");
    target.layoutMp = Utils.castView(view, R.id.layout_mp, "field 'layoutMp'", LinearLayout.class);
    viewLayoutMp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img02'", ImageView.class);
    target.txt02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sn, "field 'layoutSn' and method 'onViewClicked'");
    target.layoutSn = Utils.castView(view, R.id.layout_sn, "field 'layoutSn'", LinearLayout.class);
    viewLayoutSn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img03 = Utils.findRequiredViewAsType(source, R.id.img_03, "field 'img03'", ImageView.class);
    target.txt03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_dy, "field 'layoutDy' and method 'onViewClicked'");
    target.layoutDy = Utils.castView(view, R.id.layout_dy, "field 'layoutDy'", LinearLayout.class);
    viewLayoutDy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img04 = Utils.findRequiredViewAsType(source, R.id.img_04, "field 'img04'", ImageView.class);
    target.txt04 = Utils.findRequiredViewAsType(source, R.id.txt_04, "field 'txt04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_zg, "field 'layoutZg' and method 'onViewClicked'");
    target.layoutZg = Utils.castView(view, R.id.layout_zg, "field 'layoutZg'", LinearLayout.class);
    viewLayoutZg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img05 = Utils.findRequiredViewAsType(source, R.id.img_05, "field 'img05'", ImageView.class);
    target.txt05 = Utils.findRequiredViewAsType(source, R.id.txt_05, "field 'txt05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_open, "field 'layoutOpen' and method 'onViewClicked'");
    target.layoutOpen = Utils.castView(view, R.id.layout_open, "field 'layoutOpen'", LinearLayout.class);
    viewLayoutOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMenuToningLeftRatioTv = Utils.findRequiredViewAsType(source, R.id.layout_menu_toning_left_ratio_tv, "field 'layoutMenuToningLeftRatioTv'", TextView.class);
    // The seek bar must be a MySeekBar, the type of the field it fills.
    target.layoutMenuToningProgressSb = Utils.findRequiredViewAsType(source, R.id.layout_menu_toning_progress_sb, "field 'layoutMenuToningProgressSb'", MySeekBar.class);
    target.layoutMenuToningRightRatioTv = Utils.findRequiredViewAsType(source, R.id.layout_menu_toning_right_ratio_tv, "field 'layoutMenuToningRightRatioTv'", TextView.class);
    target.layoutSeekbar = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'layoutSeekbar'", LinearLayout.class);
    // Only looked up, with no cast, because the field is a plain View.
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
  }

  /**
   * target is cleared first, so a second call throws. Every bound field is then nulled, and each
   * stored click listener is removed, so none of the views keeps pointing at the popup.
   */
  @Override
  public void unbind() {
    MeiYanPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOk = null;
    target.img01 = null;
    target.txt01 = null;
    target.layoutMp = null;
    target.img02 = null;
    target.txt02 = null;
    target.layoutSn = null;
    target.img03 = null;
    target.txt03 = null;
    target.layoutDy = null;
    target.img04 = null;
    target.txt04 = null;
    target.layoutZg = null;
    target.img05 = null;
    target.txt05 = null;
    target.layoutOpen = null;
    target.layoutMenuToningLeftRatioTv = null;
    target.layoutMenuToningProgressSb = null;
    target.layoutMenuToningRightRatioTv = null;
    target.layoutSeekbar = null;
    target.viewCover = null;

    viewImgOk.setOnClickListener(null);
    viewImgOk = null;
    viewLayoutMp.setOnClickListener(null);
    viewLayoutMp = null;
    viewLayoutSn.setOnClickListener(null);
    viewLayoutSn = null;
    viewLayoutDy.setOnClickListener(null);
    viewLayoutDy = null;
    viewLayoutZg.setOnClickListener(null);
    viewLayoutZg = null;
    viewLayoutOpen.setOnClickListener(null);
    viewLayoutOpen = null;
  }
}
