/*
 * Declares the work-list item binding. It exposes the left icon, cover image, count text and top
 * container views, and holds a MineWorkListViewItemModel and a WorkListPresenter as bindable
 * variables that a subclass sets.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.newmine.MineWorkListViewItemModel;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.ui.mine.newmine.MineContract;
import com.drarotro.view.VniNumberTextView;

public abstract class UserWorkListLayoutBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final RecyclingImageView coverImage;
    public final VniNumberTextView countText;
    public final RelativeLayout workTopContainer;
    @Bindable
    protected MineWorkListViewItemModel mViewModel;
    @Bindable
    protected MineContract.WorkListPresenter mCallback;

    /**
     * The four views arrive already located and cast by the subclass and stay fixed;
     * _localFieldCount sets how many observable slots the binding keeps.
     */
    protected UserWorkListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, RecyclingImageView coverImage, VniNumberTextView countText, RelativeLayout workTopContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.coverImage = coverImage;
        this.countText = countText;
        this.workTopContainer = workTopContainer;
    }

    public abstract void setViewModel(MineWorkListViewItemModel viewModel);

    public MineWorkListViewItemModel getViewModel() {
        return mViewModel;
    }

    public abstract void setCallback(MineContract.WorkListPresenter callback);
}
