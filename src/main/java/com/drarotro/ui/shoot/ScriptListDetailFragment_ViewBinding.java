/*
 * Binds the fl_refresh pull-to-refresh layout onto the fragment's field and clears it again on
 * unbind.
 */
package com.drarotro.ui.shoot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.ptr.AnimPtrFrameLayout;

public class ScriptListDetailFragment_ViewBinding implements Unbinder {
    private ScriptListDetailFragment fragment;

    /**
     * Throws if the view with that id is missing or of another type.
     */
    public ScriptListDetailFragment_ViewBinding(ScriptListDetailFragment target, View source) {
        this.fragment = target;

        target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", AnimPtrFrameLayout.class);
    }

    /**
     * A second unbind throws, because the target has already been cleared.
     */
    @Override
    public void unbind() {
        ScriptListDetailFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            target.flRefresh = null;
        }
    }
}
