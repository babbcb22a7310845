/*
 * Binds StickerSearchFragment's four view fields from a source view, failing if a required id is
 * missing, and sends debounced clicks on the network error view to onViewClicked. unbind nulls
 * those fields, detaches the click listener, and throws if it is called again.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.VniView;

public class StickerSearchFragment_ViewBinding implements Unbinder {
    private StickerSearchFragment target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View netErrorView;

    public StickerSearchFragment_ViewBinding(final StickerSearchFragment target, View source) {
        this.target = target;

        View view;
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        // The error view is looked up once and serves both as the netError field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onViewClicked'");
        target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", NetworkErrorLayout.class);
        netErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", VniView.class);
        target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txtNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        StickerSearchFragment target = this.target;
        // After the first unbind the target is null, so a second call fails here instead of
        // clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.netError = null;
        target.viewLoading = null;
        target.txtNotice = null;

        netErrorView.setOnClickListener(null);
        netErrorView = null;

    }
}
