/*
 * Connects an EditorItemAdapter2 item holder's imageView and layoutImg fields to views in the
 * inflated item, failing if either id is missing or has the wrong type. unbind clears the fields
 * again.
 */
package com.drarotro.videostudio.ui.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class EditorItemAdapter2$ItemHolder_ViewBinding implements Unbinder {
  private EditorItemAdapter2.ItemHolder target;

  public EditorItemAdapter2$ItemHolder_ViewBinding(EditorItemAdapter2.ItemHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditorItemAdapter2.ItemHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.layoutImg = null;
  }
}
