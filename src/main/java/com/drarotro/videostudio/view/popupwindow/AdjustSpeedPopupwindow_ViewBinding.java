/*
 * Connects the R.id.img_hide view inside a source view to AdjustSpeedPopupwindow.onClick through a
 * debouncing listener, and undoes that in unbind. The hide view is kept so unbind can remove its
 * listener.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class AdjustSpeedPopupwindow_ViewBinding implements Unbinder {
    private AdjustSpeedPopupwindow target;

    private View imgHideView;
    public AdjustSpeedPopupwindow_ViewBinding(final AdjustSpeedPopupwindow target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing; the string names the binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.img_hide, "method 'onClick'");
        imgHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works only once, because the first call clears target and a second call throws.
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.imgHideView.setOnClickListener(null);
            this.imgHideView = null;
        }
    }
}
