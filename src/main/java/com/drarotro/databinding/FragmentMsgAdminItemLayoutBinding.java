/*
 * Declares a message-admin list item binding: fields for the avatar, message image, auto-link
 * message text, time text and user info views, plus two bindable variables, an AdminListPresenter
 * and a MsgAdminItemViewModel, whose setters the concrete implementation supplies.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.view.autolinklibrary.AutoLinkTextViewForTheme;
import com.drarotro.view.vipView.UserInforLayout;

public abstract class FragmentMsgAdminItemLayoutBinding extends ViewDataBinding {

    @Bindable
    protected com.kwai.bigshot.newmine.msg.MsgContract.AdminListPresenter mAdminPresenter;
    @Bindable
    protected com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel mItemViewModel;

    public final RecyclingImageView messageAvatarView;
    public final RecyclingImageView messageImageView;
    public final AutoLinkTextViewForTheme messageTextView;
    public final TextView messageTimeView;
    public final UserInforLayout userAvatarView;

    /**
     * Only stores the given views; localFieldCount tells the base class how many observable slots
     * the implementation reserves.
     */
    protected FragmentMsgAdminItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        RecyclingImageView messageAvatarView,
        RecyclingImageView messageImageView,
        AutoLinkTextViewForTheme messageTextView,
        TextView messageTimeView,
        UserInforLayout userAvatarView) {
        super(bindingComponent, root, localFieldCount);
        this.messageAvatarView = messageAvatarView;
        this.messageImageView = messageImageView;
        this.messageTextView = messageTextView;
        this.messageTimeView = messageTimeView;
        this.userAvatarView = userAvatarView;
    }

    public abstract void setAdminPresenter(com.kwai.bigshot.newmine.msg.MsgContract.AdminListPresenter AdminPresenter);

    /**
     * Returns the stored item view model, which is null until setItemViewModel has run; the
     * presenter has no getter here.
     */
    public com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel getItemViewModel() {
        return mItemViewModel;
    }

    public abstract void setItemViewModel(com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel ItemViewModel);
}
