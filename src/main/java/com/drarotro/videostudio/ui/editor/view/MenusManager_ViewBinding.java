/*
 * Binds the menu view into MenusManager.vniEditorMenu and clears it again on unbind. The lookup
 * throws if the id is absent or the view is not a VniEditorMenu.
 */
package com.drarotro.videostudio.ui.editor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.bigshot.widget.menu.VniEditorMenu;
import com.drarotro.R;

public class MenusManager_ViewBinding implements Unbinder {
    private MenusManager target;

    public MenusManager_ViewBinding(MenusManager target, View source) {
        this.target = target;

        target.vniEditorMenu = Utils.findRequiredViewAsType(source, R.id.vni_editor_menu, "field 'vniEditorMenu'", VniEditorMenu.class);
    }

    @Override
    public void unbind() {
        MenusManager target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vniEditorMenu = null;
    }
}
