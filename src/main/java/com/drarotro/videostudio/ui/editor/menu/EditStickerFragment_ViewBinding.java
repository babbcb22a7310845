/*
 * ButterKnife binding for the sticker panel. The constructor finds each required view in source by
 * id, stores it in the target's fields, and routes clicks on the search, error, OK and
 * close-search views to onViewClicked. unbind nulls those fields and detaches the click listeners;
 * it may run only once.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.VniView;
import com.drarotro.view.vipView.DiamondView;

public class EditStickerFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private EditStickerFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View btnSearchView;
    private View netErrorView;
    private View btnSureView;
    private View imgCloseStickerSearchView;

    public EditStickerFragment_ViewBinding(final EditStickerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.fragmentTypesetTitleTl = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_title_tl, "field 'fragmentTypesetTitleTl'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", RelativeLayout.class);
        btnSearchView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after another one, which
        // guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fragmentTypesetContentVp = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_content_vp, "field 'fragmentTypesetContentVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onViewClicked'");
        target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", NetworkErrorLayout.class);
        netErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mLoadingView'", VniView.class);
        target.viewVip = Utils.findRequiredViewAsType(source, R.id.view_vip, "field 'viewVip'", DiamondView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", LinearLayout.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutStickerSearch = Utils.findRequiredViewAsType(source, R.id.layout_sticker_search, "field 'layoutStickerSearch'", FrameLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_close_sticker_search, "field 'imgCloseStickerSearch' and method 'onViewClicked'");
        target.imgCloseStickerSearch = Utils.castView(view, R.id.img_close_sticker_search, "field 'imgCloseStickerSearch'", ImageView.class);
        imgCloseStickerSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutSearchOpen = Utils.findRequiredViewAsType(source, R.id.layout_search_open, "field 'layoutSearchOpen'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditStickerFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the target is released even if a later step fails.
        this.target = null;

        target.fragmentTypesetTitleTl = null;
        target.btnSearch = null;
        target.fragmentTypesetContentVp = null;
        target.netError = null;
        target.mLoadingView = null;
        target.viewVip = null;
        target.btnSure = null;
        target.layoutStickerSearch = null;
        target.editSearch = null;
        target.imgCloseStickerSearch = null;
        target.layoutSearchOpen = null;

        // Removing the listeners stops the views from keeping a reference to the target after
        // unbind.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        netErrorView.setOnClickListener(null);
        netErrorView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        imgCloseStickerSearchView.setOnClickListener(null);
        imgCloseStickerSearchView = null;
    }
}
