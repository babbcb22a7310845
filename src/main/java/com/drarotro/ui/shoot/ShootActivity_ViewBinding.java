/*
 * Fills the activity's fragment container field from the inflated view by id, and sets it back to
 * null on unbind.
 */
package com.drarotro.ui.shoot;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class ShootActivity_ViewBinding implements Unbinder {

    private ShootActivity target;

    public ShootActivity_ViewBinding(ShootActivity target, View source) {
        this.target = target;

        target.fragment01 = Utils.findRequiredViewAsType(source, R.id.fragment_01, "field 'fragment01'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShootActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragment01 = null;
    }
}
