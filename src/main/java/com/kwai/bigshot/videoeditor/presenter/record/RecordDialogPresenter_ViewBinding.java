/*
 * Resolves the record dialog's views by resource id from an inflated layout and stores them on a
 * RecordDialogPresenter. unbind later sets the same six fields to null. Each binding can be
 * released once.
 */
package com.kwai.bigshot.videoeditor.presenter.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class RecordDialogPresenter_ViewBinding implements Unbinder {
  private RecordDialogPresenter target;

  public RecordDialogPresenter_ViewBinding(RecordDialogPresenter target, View source) {
    this.target = target;

    // findRequiredView throws when source lacks the id. The AsType calls also throw if the view is
    // not the stated widget class. recordBtn and recordInside are stored as plain View with no
    // type check.
    target.recordBtn = Utils.findRequiredView(source, R.id.audio_record_btn, "field 'recordBtn'");
    target.recordInside = Utils.findRequiredView(source, R.id.audio_record_bg, "field 'recordInside'");
    target.recordImg = Utils.findRequiredViewAsType(source, R.id.audio_record_img, "field 'recordImg'", ImageView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.audio_record_confirm, "field 'confirmTv'", ImageView.class);
    target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);
    target.volumeText = Utils.findRequiredViewAsType(source, R.id.volume_text, "field 'volumeText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordDialogPresenter target = this.target;
    // target is cleared before the fields. A second unbind then finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordBtn = null;
    target.recordInside = null;
    target.recordImg = null;
    target.confirmTv = null;
    target.navClose = null;
    target.volumeText = null;
  }
}
