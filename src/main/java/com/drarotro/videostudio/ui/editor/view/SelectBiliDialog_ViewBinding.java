/*
 * Fills SelectBiliDialog's four view fields and attaches debounced click listeners to the two
 * ratio layouts and the root, each forwarding to onViewClicked. The three clickable views are kept
 * in fields so unbind can detach their listeners after clearing the target's fields. unbind throws
 * if called twice.
 */
package com.drarotro.videostudio.ui.editor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class SelectBiliDialog_ViewBinding implements Unbinder {
    private SelectBiliDialog target;

    private View content01View;
    private View content02View;
    private View rootView;

    public SelectBiliDialog_ViewBinding(final SelectBiliDialog target, View source) {
        this.target = target;

        // Throws when the view is missing. The description names both the field and the method it
        // feeds.
        View content01_view = Utils.findRequiredView(source, R.id.layout_9_to_16, "field 'content01' and method 'onViewClicked'");
        target.content01 = Utils.castView(content01_view, R.id.layout_9_to_16, "field 'content01'", LinearLayout.class);
        content01View = content01_view;
        // Debounced, so a quick double tap reports the ratio once.
        content01_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View content02_view = Utils.findRequiredView(source, R.id.layout_16_to_9, "field 'content02' and method 'onViewClicked'");
        target.content02 = Utils.castView(content02_view, R.id.layout_16_to_9, "field 'content02'", LinearLayout.class);
        content02View = content02_view;
        content02_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", ImageView.class);

        // The root gets a listener but no field. A tap there dismisses the dialog through
        // onViewClicked.
        View root_view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
        rootView = root_view;
        root_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectBiliDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind throw.
        this.target = null;

        target.content01 = null;
        target.content02 = null;
        target.navClose = null;
        target.btnSure = null;

        // Each held view loses its listener and is released, so the dialog no longer calls
        // onViewClicked.
        content01View.setOnClickListener(null);
        content01View = null;
        content02View.setOnClickListener(null);
        content02View = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
