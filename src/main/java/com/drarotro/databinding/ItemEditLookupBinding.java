/*
 * Declares the view handles and the bindable inputs of a lookup list item: a VIP sign, a cover
 * image, two text views, a lookup item view model and a list presenter. A subclass supplies the
 * setters, which store these inputs and refresh the views.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEditLookupBinding extends ViewDataBinding {
    @NonNull
    public final com.drarotro.view.vipView.VipSignLayout vipSignView;
    @NonNull
    public final com.kwai.module.component.widget.fresco.RecyclingImageView imageView;
    /**
     * Protected so that the subclass setter can write it; callers read it back through
     * getViewModel.
     */
    @Bindable
    protected com.kwai.bigshot.videoeditor.filter.LookupItemViewModel mViewModel;
    @Bindable
    protected com.kwai.bigshot.videoeditor.filter.LookupEditContract.LookupListPresenter mPresenter;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView infoView;

    protected ItemEditLookupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.drarotro.view.vipView.VipSignLayout vipSignView
        , com.kwai.module.component.widget.fresco.RecyclingImageView imageView
        , android.widget.TextView titleView
        , android.widget.TextView infoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipSignView = vipSignView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.infoView = infoView;
    }
    public abstract void setViewModel(@Nullable com.kwai.bigshot.videoeditor.filter.LookupItemViewModel ViewModel);
    @Nullable
    public com.kwai.bigshot.videoeditor.filter.LookupItemViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The presenter has no getter here, unlike the view model; the subclass reads it only when the
     * item is clicked.
     */
    public abstract void setPresenter(@Nullable com.kwai.bigshot.videoeditor.filter.LookupEditContract.LookupListPresenter Presenter);
}
