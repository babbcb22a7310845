/*
 * Binds the fragment's view fields from a root view and routes clicks on two views to the
 * fragment's onClick, then undoes all of it in unbind. The constructor must run before unbind, and
 * unbind may run only once per binding.
 */
package com.drarotro.videostudio.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.vipView.DiamondView;

public class VideoDecorationFragment_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, so a null value marks the binding as already released.
     */
    private VideoDecorationFragment target;

    /**
     * Held only so unbind can remove their click listeners; the btn_sure view has no fragment
     * field of its own.
     */
    private View changeLayoutView;
    private View sureView;

    public VideoDecorationFragment_ViewBinding(final VideoDecorationFragment fragment, View source) {
        this.target = fragment;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has another type.
        fragment.fragmentTypesetTitleTl = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_title_tl, "field 'fragmentTypesetTitleTl'", TabLayout.class);
        fragment.fragmentTypesetContentVp = Utils.findRequiredViewAsType(source, R.id.fragment_typeset_content_vp, "field 'fragmentTypesetContentVp'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fragment_typeset_changelayout_iv, "field 'fragmentTypesetChangelayoutIv' and method 'onClick'");
        fragment.fragmentTypesetChangelayoutIv = Utils.castView(view, R.id.fragment_typeset_changelayout_iv, "field 'fragmentTypesetChangelayoutIv'", ImageView.class);
        changeLayoutView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-arms, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.viewVip = Utils.findRequiredViewAsType(source,R.id.view_vip,"field 'viewVip'", DiamondView.class);
        fragment.networkErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'networkErrorLayout'", NetworkErrorLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoDecorationFragment fragment = this.target;
        // A second unbind call stops here instead of dereferencing the view references cleared by
        // the first call.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        fragment.fragmentTypesetTitleTl = null;
        fragment.fragmentTypesetContentVp = null;
        fragment.fragmentTypesetChangelayoutIv = null;
        fragment.viewVip = null;
        fragment.networkErrorLayout = null;

        changeLayoutView.setOnClickListener(null);
        changeLayoutView = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
