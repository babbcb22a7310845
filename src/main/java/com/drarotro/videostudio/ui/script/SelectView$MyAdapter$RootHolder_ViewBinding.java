/*
 * Links a SelectView.MyAdapter.RootHolder to its thumbnail ImageView and its duration and
 * selection TextViews, looked up by id in the item view. A missing or mistyped view makes the
 * constructor throw. unbind nulls the three fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.drarotro.videostudio.ui.script;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class SelectView$MyAdapter$RootHolder_ViewBinding implements Unbinder {
  private SelectView.MyAdapter.RootHolder target;

  public SelectView$MyAdapter$RootHolder_ViewBinding(SelectView.MyAdapter.RootHolder target,
      View source) {
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", ImageView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
    target.textSelect = Utils.findRequiredViewAsType(source, R.id.text_select, "field 'textSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectView.MyAdapter.RootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail.
    this.target = null;

    target.simpleDraweeView = null;
    target.textDuration = null;
    target.textSelect = null;
  }
}
