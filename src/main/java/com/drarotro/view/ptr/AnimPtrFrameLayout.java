package com.drarotro.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AnimPtrFrameLayout extends PtrFrameLayout {
    RefreshHeaderView headerView;

    public AnimPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView();
    }

    public AnimPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeaderView();
    }

    /**
     * Both constructors run this, so headerView is set before setIsTheme can be called. The same
     * instance goes to setHeaderView and to addPtrUIHandler().
     */
    private void initHeaderView() {
        headerView = new RefreshHeaderView(getContext());
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
    }


    public void setIsTheme(boolean is) {
        headerView.setIsTheme(is);
    }
}
