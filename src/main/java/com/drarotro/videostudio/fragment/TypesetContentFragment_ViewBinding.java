/*
 * Looks up the fragment's two RecyclerViews and its network error layout by id in the inflated
 * view and assigns them to the fragment's fields, then sets them to null on unbind. The fields are
 * assigned directly, so they must not be private in the fragment.
 */
package com.drarotro.videostudio.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;

public class TypesetContentFragment_ViewBinding implements Unbinder {
  private TypesetContentFragment target;

  public TypesetContentFragment_ViewBinding(TypesetContentFragment target, View source) {
    this.target = target;

    target.fragmentTypesetContentSimpleListRlv = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_content_simple_list_rlv, "field 'fragmentTypesetContentSimpleListRlv'", RecyclerView.class);
    target.fragmentTypesetContentListRlv = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_content_list_rlv, "field 'fragmentTypesetContentListRlv'", RecyclerView.class);
    target.networkErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'networkErrorLayout'", NetworkErrorLayout.class);
  }

  @Override
  public void unbind() {
    TypesetContentFragment target = this.target;
    // A second unbind throws, because the first call has already set the target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fragmentTypesetContentSimpleListRlv = null;
    target.fragmentTypesetContentListRlv = null;
    target.networkErrorLayout = null;
  }
}
