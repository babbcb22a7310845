/*
 * Wires ClearCacheActivity's three size labels and four click targets to views in the source
 * layout. Every click is routed through a debounced listener to onViewClicked, which switches on
 * the view id. The clickable views are kept in fields only so unbind can detach their listeners.
 * Every lookup throws if its id is missing from the layout, and unbind works once only, so a
 * second call throws.
 */
package com.kwai.bigshot.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check at the top of unbind uses that to detect a repeated call.
   */
  private ClearCacheActivity target;

  private View backView;

  private View clearVideoView;

  private View clearImageView;

  private View clearMaterialView;

  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    this.target = target;

    View view;
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", TextView.class);
    target.tvMaterialSize = Utils.findRequiredViewAsType(source, R.id.tv_material_size, "field 'tvMaterialSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // pending one, so a rapid double tap on a clear button runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_video, "method 'onViewClicked'");
    clearVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_image, "method 'onViewClicked'");
    clearImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_material, "method 'onViewClicked'");
    clearMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClearCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a second unbind throws instead of dereferencing
    // nulled fields.
    this.target = null;

    target.tvVideoSize = null;
    target.tvImageSize = null;
    target.tvMaterialSize = null;

    // Removing the listeners keeps the views from holding the anonymous listeners, which capture
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    clearVideoView.setOnClickListener(null);
    clearVideoView = null;
    clearImageView.setOnClickListener(null);
    clearImageView = null;
    clearMaterialView.setOnClickListener(null);
    clearMaterialView = null;
  }
}
