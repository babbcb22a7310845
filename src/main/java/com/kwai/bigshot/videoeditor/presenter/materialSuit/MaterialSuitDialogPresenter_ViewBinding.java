/*
 * Uses ButterKnife to bind three views of the material-suit layout into a
 * MaterialSuitDialogPresenter by resource id, and releases them in unbind. The constructor fails
 * through ButterKnife's required-view lookups if an id is missing or has the wrong view type. No
 * click listeners are attached here, so unbind only nulls fields.
 */
package com.kwai.bigshot.videoeditor.presenter.materialSuit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class MaterialSuitDialogPresenter_ViewBinding implements Unbinder {
    private MaterialSuitDialogPresenter target;

    public MaterialSuitDialogPresenter_ViewBinding(MaterialSuitDialogPresenter target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.completeButton = Utils.findRequiredViewAsType(source, R.id.material_suit_complete, "field 'completeButton'", ImageView.class);
        target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        MaterialSuitDialogPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are. This marks the binding as used, while the local
        // copy still reaches the presenter.
        this.target = null;

        target.recyclerView = null;
        target.completeButton = null;
        target.navClose = null;
    }
}
