/*
 * Fills the fragment's two view fields from the inflated view by id, and sets them back to null on
 * unbind.
 */
package com.drarotro.ui.shoot;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.drarotro.R;

public class ScriptListFragment_ViewBinding implements Unbinder {

    private ScriptListFragment target;

    public ScriptListFragment_ViewBinding(ScriptListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // names the field in its message.
        target.mScriptTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mScriptTabLayout'", SlidingTabLayout.class);
        target.mScriptViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mScriptViewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ScriptListFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScriptTabLayout = null;
        target.mScriptViewPage = null;
    }
}
