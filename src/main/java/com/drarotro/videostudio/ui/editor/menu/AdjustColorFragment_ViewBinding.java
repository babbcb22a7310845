/*
 * Wires AdjustColorFragment's view fields and click handling to an inflated layout, and unbind
 * reverses it. The constructor looks up each required view by id, casts it and stores it on the
 * fragment. One binding is expected per view lifetime, and unbind may run only once, since a
 * second call throws.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.vipView.DiamondView;

public class AdjustColorFragment_ViewBinding implements Unbinder {
    private AdjustColorFragment target;

    /**
     * The three clickable views are kept so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View viewBtnSure;
    private View viewTxtFilterAll;
    private View viewTxtFilterChunk;

    public AdjustColorFragment_ViewBinding(final AdjustColorFragment target, View source) {
        this.target = target;

        target.layoutFilterList = Utils.findRequiredViewAsType(source, R.id.layout_filter_list, "field 'layoutFilterList'", FrameLayout.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.recycleviewChunk = Utils.findRequiredViewAsType(source, R.id.recycleview_chunk, "field 'recycleviewChunk'", RecyclerView.class);
        // A single lookup serves both the field and the click handler; the description string
        // names both, so a missing id points to every binding that needs it.
        View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", LinearLayout.class);
        viewBtnSure = view;
        // Each accepted click is forwarded to the fragment's single onViewClicked, which branches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
        target.layoutSeekbar = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'layoutSeekbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_filter_all, "field 'txtFilterAll' and method 'onViewClicked'");
        target.txtFilterAll = Utils.castView(view, R.id.txt_filter_all, "field 'txtFilterAll'", TextView.class);
        viewTxtFilterAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_filter_chunk, "field 'txtFilterChunk' and method 'onViewClicked'");
        target.txtFilterChunk = Utils.castView(view, R.id.txt_filter_chunk, "field 'txtFilterChunk'", TextView.class);
        viewTxtFilterChunk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewVip = Utils.findRequiredViewAsType(source, R.id.view_vip, "field 'viewVip'", DiamondView.class);
        target.layoutFilterTitle = Utils.findRequiredViewAsType(source, R.id.layout_filter_title, "field 'layoutFilterTitle'", LinearLayout.class);
        target.layoutContrast = Utils.findRequiredViewAsType(source, R.id.layout_contrast, "field 'layoutContrast'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AdjustColorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.layoutFilterList = null;
            target.seekbar = null;
            target.recycleviewChunk = null;
            target.btnSure = null;
            target.txtProgress = null;
            target.layoutSeekbar = null;
            target.txtFilterAll = null;
            target.txtFilterChunk = null;
            target.viewVip = null;
            target.layoutFilterTitle = null;
            target.layoutContrast = null;
            this.viewBtnSure.setOnClickListener(null);
            this.viewBtnSure = null;
            this.viewTxtFilterAll.setOnClickListener(null);
            this.viewTxtFilterAll = null;
            this.viewTxtFilterChunk.setOnClickListener(null);
            this.viewTxtFilterChunk = null;
        }
    }
}
