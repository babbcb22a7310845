/*
 * Attaches ClearCacheView's three size labels from the source view and sends clicks on the three
 * clear buttons to onViewClicked. The clear buttons are not fields of ClearCacheView, so this
 * class keeps the only references to them, which lets unbind detach their listeners. unbind nulls
 * the label fields, removes the listeners and clears target; calling it twice throws
 * IllegalStateException.
 */
package com.kwai.bigshot.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class ClearCacheView_ViewBinding implements Unbinder {
  private ClearCacheView target;

  private View clearVideoView;

  private View clearImageView;

  private View clearMaterialView;

  public ClearCacheView_ViewBinding(final ClearCacheView target, View source) {
    this.target = target;

    View view;
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", TextView.class);
    target.tvMaterialSize = Utils.findRequiredViewAsType(source, R.id.tv_material_size, "field 'tvMaterialSize'", TextView.class);
    // The description names only the method, because this button is not stored in a ClearCacheView
    // field; it appears in the exception if the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_clear_video, "method 'onViewClicked'");
    clearVideoView = view;
    // Each listener captures the final target parameter rather than this.target, so it keeps
    // calling the same view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_image, "method 'onViewClicked'");
    clearImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_material, "method 'onViewClicked'");
    clearMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClearCacheView target = this.target;
    // target also marks the binding's state: non-null after construction, and null once unbind has
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoSize = null;
    target.tvImageSize = null;
    target.tvMaterialSize = null;

    // The listener is removed before the button reference is dropped; afterwards, clicks on these
    // buttons no longer reach the view.
    clearVideoView.setOnClickListener(null);
    clearVideoView = null;
    clearImageView.setOnClickListener(null);
    clearImageView = null;
    clearMaterialView.setOnClickListener(null);
    clearMaterialView = null;
  }
}
