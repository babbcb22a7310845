/*
 * Binds FilterChunkAdapter.ItemHolder's image and cover views by id from source, failing with an
 * exception when either id is missing, and unbind clears both fields once, throwing on a second
 * call.
 */
package com.drarotro.videostudio.ui.editor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class FilterChunkAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FilterChunkAdapter.ItemHolder target;

  public FilterChunkAdapter$ItemHolder_ViewBinding(FilterChunkAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
  }

  @Override
  public void unbind() {
    FilterChunkAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.viewCover = null;
  }
}
