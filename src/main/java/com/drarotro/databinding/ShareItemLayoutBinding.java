/*
 * Declares the share-item row binding. The icon and title views are fixed at construction, and a
 * ShareItemViewModel and a ShareMvpPresenter are held as bindable variables whose setters a
 * subclass supplies.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotro.ui.share.ShareContract;
import com.drarotro.ui.share.ShareItemViewModel;

public abstract class ShareItemLayoutBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    /**
     * The getters return these fields as last assigned; only the subclass setters write them and
     * schedule the views to refresh.
     */
    @Bindable
    protected ShareItemViewModel mViewModel;
    @Bindable
    protected ShareContract.ShareMvpPresenter mCallback;

    protected ShareItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setViewModel(ShareItemViewModel viewModel);

    public ShareItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setCallback(ShareContract.ShareMvpPresenter callback);

    public ShareContract.ShareMvpPresenter getCallback() {
        return mCallback;
    }
}
