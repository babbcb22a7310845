/*
 * Binds EditorItemAdapter.ItemHolder's image and container fields from a row view, then nulls them
 * on unbind; no click listeners are involved. Lookups throw if either id is missing or has the
 * wrong type.
 */
package com.drarotro.videostudio.ui.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class EditorItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private EditorItemAdapter.ItemHolder target;

  public EditorItemAdapter$ItemHolder_ViewBinding(EditorItemAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditorItemAdapter.ItemHolder target = this.target;
    // A second unbind throws rather than clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.layoutImg = null;
  }
}
