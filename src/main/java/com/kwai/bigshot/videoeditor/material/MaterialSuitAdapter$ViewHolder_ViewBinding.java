/*
 * Looks up the four views of one suit list row by id and stores them in the view holder's fields
 * when it is constructed: the cover frame, the cover image, the name and the border.
 */
package com.kwai.bigshot.videoeditor.material;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** ButterKnife binding for the suit list's ViewHolder (the glue its processor would have written). */
public class MaterialSuitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialSuitAdapter.ViewHolder target;

  public MaterialSuitAdapter$ViewHolder_ViewBinding(MaterialSuitAdapter.ViewHolder target, View source) {
    this.target = target;
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.material_suit_cover_layout, "field 'coverLayout'", FrameLayout.class);
    target.suitCover = Utils.findRequiredViewAsType(source, R.id.material_suit_cover, "field 'suitCover'", SimpleDraweeView.class);
    target.suitName = Utils.findRequiredViewAsType(source, R.id.material_suit_name, "field 'suitName'", TextView.class);
    // border is kept as a plain View, so any widget class under that id is accepted.
    target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
