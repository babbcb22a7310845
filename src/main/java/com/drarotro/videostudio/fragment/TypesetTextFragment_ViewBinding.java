/*
 * Connects TypesetTextFragment's annotated view fields and its onClick handler to a root view, and
 * undoes both on unbind. The constructor looks up each required view by id, where a missing view
 * or a wrong type raises an error that names the field. It routes clicks on the layout toggle and
 * the OK button to the fragment's single onClick method. unbind nulls the fields, detaches the two
 * listeners and may run only once.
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
import com.drarotro.view.VniView;
import com.drarotro.view.vipView.DiamondView;

public class TypesetTextFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call sees this and throws.
     */
    private TypesetTextFragment target;

    /**
     * The two click sources are kept so that unbind can remove their listeners.
     */
    private View changeLayoutView;
    private View sureView;

    public TypesetTextFragment_ViewBinding(final TypesetTextFragment target, View source) {
        this.target = target;

        target.fragmentTypesetTitleTl = Utils.findRequiredViewAsType(
                source,
                R.id.fragment_typeset_title_tl,
                "field 'fragmentTypesetTitleTl'",
                TabLayout.class
        );
        target.fragmentTypesetContentVp = Utils.findRequiredViewAsType(
                source,
                R.id.fragment_typeset_content_vp,
                "field 'fragmentTypesetContentVp'",
                ViewPager.class
        );
        // Looked up once as a plain View because it serves both as a field and as a click source;
        // castView then checks its type.
        View view = Utils.findRequiredView(
                source,
                R.id.fragment_typeset_changelayout_iv,
                "field 'fragmentTypesetChangelayoutIv' and method 'onClick'"
        );

        target.fragmentTypesetChangelayoutIv = Utils.castView(view, R.id.fragment_typeset_changelayout_iv, "field 'fragmentTypesetChangelayoutIv'", ImageView.class);
        changeLayoutView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread runs its
        // posted re-enable step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons call the same handler, which tells them apart by view id.
                target.onClick(v);
            }
        });
        target.viewVip = Utils.findRequiredViewAsType(
                source,
                R.id.view_vip,
                "field 'viewVip'",
                DiamondView.class
        );
        target.networkErrorLayout = Utils.findRequiredViewAsType(
                source,
                R.id.net_error,
                "field 'networkErrorLayout'",
                NetworkErrorLayout.class
        );
        target.mLoadingView = Utils.findRequiredViewAsType(
                source,
                R.id.view_loading,
                "field 'mLoadingView'",
                VniView.class
        );
        // The OK button has a click handler but no field.
        view = Utils.findRequiredView(
                source,
                R.id.btn_sure,
                "method 'onClick'"
        );
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TypesetTextFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work below, so the bindings count as cleared from this point.
        this.target = null;

        // Nulling the fields lets the fragment's null checks detect that its views are unbound.
        target.fragmentTypesetTitleTl = null;
        target.fragmentTypesetContentVp = null;
        target.fragmentTypesetChangelayoutIv = null;
        target.viewVip = null;
        target.networkErrorLayout = null;
        target.mLoadingView = null;

        // Removing the listener drops the reference that its click handler holds to the fragment.
        changeLayoutView.setOnClickListener(null);

        changeLayoutView = null;
        sureView.setOnClickListener(null);

        sureView = null;
    }
}
