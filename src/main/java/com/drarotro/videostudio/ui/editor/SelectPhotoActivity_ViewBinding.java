/*
 * Wires SelectPhotoActivity's annotated fields and its close-button click to views found in the
 * source view, and undoes that wiring in unbind(). The constructor resolves each required view and
 * assigns it to the target, failing if a view is missing or of the wrong type. unbind() nulls
 * those fields and removes the click listener.
 */
package com.drarotro.videostudio.ui.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
    private SelectPhotoActivity target;

    private View imgCloseView;

    public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        // The debouncing listener filters rapid repeated taps before calling the activity's close
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.fragmentSelectphotoTitleRl = Utils.findRequiredViewAsType(source, R.id.fragment_selectphoto_title_rl, "field 'fragmentSelectphotoTitleRl'", RelativeLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectPhotoActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.fragmentSelectphotoTitleRl = null;
        target.recycleview = null;

        // The listener is detached so the view no longer holds a reference back to the activity.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
