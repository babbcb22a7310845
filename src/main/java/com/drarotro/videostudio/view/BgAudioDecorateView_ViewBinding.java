/*
 * Binds each field of a BgAudioDecorateView to the view with the matching id inside source and
 * routes clicks on img to onViewClicked. All binding happens in the constructor, and
 * Utils.findRequiredView fails at once when an id is missing, naming the field in its message.
 * unbind clears every bound field and detaches the click listener. It then marks the binding
 * cleared, so a second call throws.
 */
package com.drarotro.videostudio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class BgAudioDecorateView_ViewBinding implements Unbinder {
  private BgAudioDecorateView target;

  /**
   * Kept only so unbind can remove the click listener installed below.
   */
  private View imgClickView;

  public BgAudioDecorateView_ViewBinding(BgAudioDecorateView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.layoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'layoutBlock'", RelativeLayout.class);
    // Plain View fields use findRequiredView, while typed ones use findRequiredViewAsType, which
    // also checks the view's class.
    target.viewBlockContent = Utils.findRequiredView(source, R.id.view_block_content, "field 'viewBlockContent'");
    target.audiorecordwave = Utils.findRequiredViewAsType(source, R.id.audiorecordwave, "field 'audiorecordwave'", AudioRecordWave.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TailorMoveButton2.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TailorMoveButton2.class);
    target.layoutBlockBg = Utils.findRequiredViewAsType(source, R.id.layout_block_bg, "field 'layoutBlockBg'", LinearLayout.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.layoutBlock02Bg = Utils.findRequiredView(source, R.id.layout_block_02_bg, "field 'layoutBlock02Bg'");
    target.layoutBlock02 = Utils.findRequiredViewAsType(source, R.id.layout_block_02, "field 'layoutBlock02'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BgAudioDecorateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above instead of touching
    // the target again.
    this.target = null;

    target.img = null;
    target.layoutContent = null;
    target.layoutBlock = null;
    target.viewBlockContent = null;
    target.audiorecordwave = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.layoutBlockBg = null;
    target.viewCover = null;
    target.layoutBlock02Bg = null;
    target.layoutBlock02 = null;
    target.txtTitle = null;

    imgClickView.setOnClickListener(null);
    imgClickView = null;
  }
}
