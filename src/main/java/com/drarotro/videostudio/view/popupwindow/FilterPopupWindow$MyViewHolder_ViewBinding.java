/*
 * Fills the img, txt and root fields of a FilterPopupWindow.MyViewHolder from its item view,
 * checking each view's type. unbind nulls those fields again. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;

public class FilterPopupWindow$MyViewHolder_ViewBinding implements Unbinder {
    private FilterPopupWindow.MyViewHolder target;

    public FilterPopupWindow$MyViewHolder_ViewBinding(FilterPopupWindow.MyViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not the given class; the label
        // names the field in the error message.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field \'img\'", RoundedImageView.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field \'txt\'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field \'root\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable after the field is cleared, so its view fields
        // can still be nulled.
        FilterPopupWindow.MyViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.img = null;
            target.txt = null;
            target.root = null;
        }
    }
}
