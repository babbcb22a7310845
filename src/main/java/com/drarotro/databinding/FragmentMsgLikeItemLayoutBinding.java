/*
 * Declares the views and bindable variables of a like-message list row and leaves the setters to
 * the implementing class. The constructor stores the views that the implementation pulls out of
 * its bindings array, so these final fields keep the same views for the binding's whole life.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.newmine.msg.MsgContract;
import com.kwai.bigshot.newmine.msg.MsgLikeItemViewModel;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.view.vipView.UserInforLayout;

public abstract class FragmentMsgLikeItemLayoutBinding extends ViewDataBinding {
    public final RecyclingImageView avatarView;

    public final RecyclingImageView postImage;

    public final TextView titleText;

    public final TextView timeText;

    public final UserInforLayout userInfoView;

    /**
     * Returns the last model given to setViewModel, or null before one is set.
     */
    public MsgLikeItemViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The setters are abstract so the implementation can add its own dirty flags and observer
     * registration.
     */
    public abstract void setPresenter(MsgContract.LikeListPresenter presenter);
    public abstract void setViewModel(MsgLikeItemViewModel viewModel);
    @Bindable
    protected MsgContract.LikeListPresenter presenter;
    @Bindable
    protected MsgLikeItemViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the implementation
     * registers.
     */
    protected FragmentMsgLikeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclingImageView avatarView
        , RecyclingImageView postImage
        , TextView titleText
        , TextView timeText
        , UserInforLayout userInfoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.postImage = postImage;
        this.titleText = titleText;
        this.timeText = timeText;
        this.userInfoView = userInfoView;
    }
}
