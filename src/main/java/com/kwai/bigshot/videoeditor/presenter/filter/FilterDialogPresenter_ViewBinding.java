/*
 * Binds the filter dialog's views into FilterDialogPresenter and releases them on unbind. The
 * constructor looks up eleven ids under the source view and fails with IllegalStateException if
 * any is missing or has another type. unbind detaches the target first and then nulls each of
 * those fields, and a second call throws.
 */
package com.kwai.bigshot.videoeditor.presenter.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class FilterDialogPresenter_ViewBinding implements Unbinder {
  private FilterDialogPresenter target;

  public FilterDialogPresenter_ViewBinding(FilterDialogPresenter target, View source) {
    this.target = target;

    target.mAdjustFilterGlobal = Utils.findRequiredViewAsType(source, R.id.adjust_filter_global, "field 'mAdjustFilterGlobal'", TextView.class);
    target.mAdjustFilterChunk = Utils.findRequiredViewAsType(source, R.id.adjust_filter_chunk, "field 'mAdjustFilterChunk'", TextView.class);
    target.mBtnContrast = Utils.findRequiredViewAsType(source, R.id.btn_contrast, "field 'mBtnContrast'", TextView.class);
    target.mLayoutSeekBar = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'mLayoutSeekBar'", LinearLayout.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", ImageView.class);
    target.mNavClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'mNavClose'", ImageView.class);

    // The two underline views use findRequiredView, so they are typed as plain View and only their
    // presence is checked, not their class.
    target.mGlobalUnderline = Utils.findRequiredView(source, R.id.global_underline, "field 'mGlobalUnderline'");
    target.mChunkUnderline = Utils.findRequiredView(source, R.id.chunk_underline, "field 'mChunkUnderline'");
    target.mFilterTitleLayout = Utils.findRequiredViewAsType(source, R.id.filter_title_layout, "field 'mFilterTitleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // This check guards against unbinding twice: the first call clears the target, and the second
    // finds null and throws.
    FilterDialogPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The reset list mirrors the constructor field by field. A field bound above but not reset
    // here would keep a reference to the old view after unbind.
    target.mAdjustFilterGlobal = null;
    target.mAdjustFilterChunk = null;
    target.mBtnContrast = null;
    target.mLayoutSeekBar = null;
    target.mTxtProgress = null;
    target.mSeekBar = null;
    target.mBtnSure = null;
    target.mNavClose = null;
    target.mGlobalUnderline = null;
    target.mChunkUnderline = null;
    target.mFilterTitleLayout = null;
  }
}
