/*
 * Fills the six view fields of ScriptItemAdapter.ItemHolder from the holder's item view, requiring
 * each id to be present, and casts the typed ones. ItemHolder's constructor reaches this class
 * through ButterKnife.bind. unbind nulls every field and throws if the bindings were already
 * cleared.
 */
package com.drarotro.videostudio.ui.script;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.R;

public class ScriptItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ScriptItemAdapter.ItemHolder target;

  public ScriptItemAdapter$ItemHolder_ViewBinding(ScriptItemAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RecyclingImageView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.txt_times, "field 'txtTimes'", TextView.class);
    // viewCover and viewLine are plain View fields, so no cast is needed.
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", CardView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    ScriptItemAdapter.ItemHolder target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtIndex = null;
    target.txtTimes = null;
    target.viewCover = null;
    target.layoutContent = null;
    target.viewLine = null;
  }
}
