/*
 * Binds a FilterPopupWindow's imgHide and recyclerview fields from a source view and routes
 * imgHide clicks to onViewClicked through a debouncing listener. The close view is also kept in
 * this object so unbind can detach its listener after clearing the fields. unbind may run only
 * once.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class FilterPopupWindow_ViewBinding implements Unbinder {
    private FilterPopupWindow target;

    private View imgHideView;

    public FilterPopupWindow_ViewBinding(final FilterPopupWindow target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method; castView then checks that the
        // view is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.img_hide, "field 'imgHide' and method 'onViewClicked'");
        target.imgHide = Utils.castView(view, R.id.img_hide, "field 'imgHide'", ImageView.class);
        this.imgHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Throws if the recyclerview id is missing or the view is not a RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy is read before the field is cleared, so the popup's fields can still be
        // nulled; a second unbind finds null and throws.
        FilterPopupWindow target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imgHide = null;
            target.recyclerview = null;
            this.imgHideView.setOnClickListener(null);
            this.imgHideView = null;
        }
    }
}
