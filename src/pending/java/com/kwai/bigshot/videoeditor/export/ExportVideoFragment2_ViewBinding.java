/*
 * Binds the single required layout_save view of an ExportVideoFragment2 into its layoutSave field,
 * with no click handling. unbind clears that field and throws if it is called again.
 */
package com.kwai.bigshot.videoeditor.export;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class ExportVideoFragment2_ViewBinding implements Unbinder {
    private ExportVideoFragment2 target;

    public ExportVideoFragment2_ViewBinding(ExportVideoFragment2 target, View source) {
        this.target = target;

        // Throws if layout_save is absent or is not a RelativeLayout.
        target.layoutSave = Utils.findRequiredViewAsType(source, R.id.layout_save, "field 'layoutSave'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExportVideoFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSave = null;
    }
}
