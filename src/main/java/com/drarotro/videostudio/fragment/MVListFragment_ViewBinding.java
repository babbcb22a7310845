/*
 * Binds MVListFragment's RecyclerView by id, failing if it is absent or of another type; unbind
 * nulls the field and the target, and a second unbind throws IllegalStateException.
 */
package com.drarotro.videostudio.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class MVListFragment_ViewBinding implements Unbinder {
    private MVListFragment target;

    public MVListFragment_ViewBinding(MVListFragment target, View source) {
        this.target = target;
        target.fragmentMvListRlv = Utils.findRequiredViewAsType(source, R.id.fragment_mv_list_rlv, "field 'fragmentMvListRlv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MVListFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        t.fragmentMvListRlv = null;
    }
}
