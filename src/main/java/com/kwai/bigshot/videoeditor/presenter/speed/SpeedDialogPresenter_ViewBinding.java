/*
 * Binds the speed dialog's views to a SpeedDialogPresenter and sends clicks on the add/remove
 * button layout to its onButtonClick. The constructor resolves each view by id and, where a widget
 * type is given, checks and casts it. It keeps the clickable view in speedBtnLayoutView so unbind
 * can detach its listener. unbind sets every bound field to null and then removes that listener. A
 * second call throws.
 */
package com.kwai.bigshot.videoeditor.presenter.speed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.videostudio.view.RulerView;

public final class SpeedDialogPresenter_ViewBinding implements Unbinder {
  private SpeedDialogPresenter target;

  /**
   * Keeps the one view that received a click listener. unbind needs it because
   * target.speedBtnLayout has already been set to null by then.
   */
  private View speedBtnLayoutView;

  public SpeedDialogPresenter_ViewBinding(final SpeedDialogPresenter target, View source) {
    this.target = target;

    target.btnSpeed = Utils.findRequiredViewAsType(source, R.id.btn_speed, "field 'btnSpeed'", TextView.class);
    View view;
    // One lookup serves both the field and the click source, so the view is fetched once and then
    // cast. The description string names both uses in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.add_remove_btn_layout, "field 'speedBtnLayout' and method 'onButtonClick'");
    target.speedBtnLayout = Utils.castView(view, R.id.add_remove_btn_layout, "field 'speedBtnLayout'", LinearLayout.class);
    speedBtnLayoutView = view;
    // DebouncingOnClickListener hands each click to doClick and suppresses rapid repeats, so a
    // fast double tap does not run onButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", RelativeLayout.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.view_ruler, "field 'rulerView'", RulerView.class);
    target.speedAll = Utils.findRequiredViewAsType(source, R.id.txt_speed_all, "field 'speedAll'", TextView.class);
    target.speedChunk = Utils.findRequiredViewAsType(source, R.id.txt_speed_chunk, "field 'speedChunk'", TextView.class);
    target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", ImageView.class);
    // allUnderline and chunkUnderline stay plain View, so no widget type is checked for them.
    target.allUnderline = Utils.findRequiredView(source, R.id.all_underline, "field 'allUnderline'");
    target.chunkUnderline = Utils.findRequiredView(source, R.id.chunk_underline, "field 'chunkUnderline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.speed_title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SpeedDialogPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSpeed = null;
    target.speedBtnLayout = null;
    target.speedLayout = null;
    target.rulerView = null;
    target.speedAll = null;
    target.speedChunk = null;
    target.navClose = null;
    target.btnSure = null;
    target.allUnderline = null;
    target.chunkUnderline = null;
    target.titleLayout = null;

    // Removing the listener drops the anonymous class's hold on target, which would otherwise keep
    // the presenter reachable through the view.
    speedBtnLayoutView.setOnClickListener(null);
    speedBtnLayoutView = null;
  }
}
