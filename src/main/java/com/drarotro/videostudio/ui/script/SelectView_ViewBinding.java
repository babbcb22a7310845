package com.drarotro.videostudio.ui.script;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.google.android.material.tabs.TabLayout;

/** ButterKnife's binding of SelectView (written by hand; the processor's output is not in the tree): its views and txt_next's click. */
public class SelectView_ViewBinding implements Unbinder {
    private SelectView target;
    private View txtNextView;

    public SelectView_ViewBinding(final SelectView target, View source) {
        this.target = target;
        target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txtNotice'", TextView.class);
        target.txtNotice2 = Utils.findRequiredViewAsType(source, R.id.txt_notice2, "field 'txtNotice2'", TextView.class);
        txtNextView = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
        target.txtNext = Utils.castView(txtNextView, R.id.txt_next, "field 'txtNext'", TextView.class);
        txtNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SelectView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtNotice = null;
        target.txtNotice2 = null;
        target.txtNext = null;
        target.tabLayout = null;
        target.viewpager = null;
        txtNextView.setOnClickListener(null);
        txtNextView = null;
    }
}
