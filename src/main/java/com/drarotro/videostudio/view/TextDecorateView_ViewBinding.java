/*
 * Connects TextDecorateView's annotated fields to the views in its layout by id, and wires the
 * icon's click to onViewClicked. Each lookup goes through Utils, which throws if a required id is
 * missing or its view has the wrong type. unbind clears every field and the click listener, and it
 * may run only once: a second call throws IllegalStateException.
 */
package com.drarotro.videostudio.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class TextDecorateView_ViewBinding implements Unbinder {
  private TextDecorateView target;

  private View imgView;

  public TextDecorateView_ViewBinding(TextDecorateView target, View source) {
    this.target = target;

    View view;
    // The icon is first looked up as a plain View so that the same reference can be kept in
    // imgView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", TextView.class);
    imgView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a burst of taps does not
    // call onViewClicked for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'layoutBlock'", RelativeLayout.class);
    target.viewBlockContent = Utils.findRequiredViewAsType(source, R.id.view_block_content, "field 'viewBlockContent'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TailorMoveButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TailorMoveButton.class);
    target.layoutBlockBg = Utils.findRequiredViewAsType(source, R.id.layout_block_bg, "field 'layoutBlockBg'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    // These two ids are bound as plain Views, so no type check is done on them.
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.layoutBlock02Bg = Utils.findRequiredView(source, R.id.layout_block_02_bg, "field 'layoutBlock02Bg'");
    target.layoutBlock02 = Utils.findRequiredViewAsType(source, R.id.layout_block_02, "field 'layoutBlock02'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TextDecorateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.img = null;
    target.layoutBlock = null;
    target.viewBlockContent = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.layoutBlockBg = null;
    target.layoutContent = null;
    target.viewCover = null;
    target.layoutBlock02Bg = null;
    target.layoutBlock02 = null;

    // Removing the listener drops its reference to the old target.
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
