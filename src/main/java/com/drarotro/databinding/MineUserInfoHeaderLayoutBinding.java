/*
 * An abstract ViewDataBinding for the profile header: the constructor hands the binding component,
 * root and local field count to the base class and stores each view once in a public final field,
 * while the presenter and view model are @Bindable fields whose setters a subclass supplies.
 * Callers reach views through the fields and feed data through setPresenter and setViewModel.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.newmine.MineInfoViewModel;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.ui.mine.newmine.MineContract;
import com.drarotro.view.vipView.VipCardView;
import com.drarotro.view.vipView.VipSignLayout;

/**
 * Binding of the profile header (mine_user_info_header_layout), written by hand from
 * MineUserInfoHeaderLayoutBindingImpl in place of the data-binding compiler's output: the views in the
 * order the Impl passes them, the presenter and the view model.
 */
public abstract class MineUserInfoHeaderLayoutBinding extends ViewDataBinding {
    /**
     * Assigned only in the constructor, so each field refers to the same view for the binding's
     * life; a field is null if null was passed for it.
     */
    public final VipCardView becomeVipLayout;
    public final View hostBadge;
    public final RecyclingImageView avatar;
    public final LinearLayout draftsLayout;
    public final LinearLayout fansLayout;
    public final LinearLayout followLayout;
    public final LinearLayout llLikes;
    public final LinearLayout llMedal;
    public final LinearLayout llTopUserName;
    public final LinearLayout llTopView;
    public final TextView mineFansUnread;
    public final LinearLayout topUserInfoLayout;
    public final TextView tvContentInfo;
    public final TextView tvFansNum;
    public final TextView tvFollowNum;
    public final TextView tvLikesNum;
    public final TextView tvMedalNum;
    public final TextView tvName;
    public final TextView tvUserId;
    public final TextView tvUserInfo;
    public final VipSignLayout vipSignLayout;
    public final TextView tvUserNoData;
    public final RelativeLayout worksLayout;
    public final TextView workStatic;

    @Bindable
    protected MineContract.MinePresenter mPresenter;

    @Bindable
    protected MineInfoViewModel mViewModel;

    /**
     * Parameters are positional and many share a type (LinearLayout, TextView), so swapping two
     * still compiles but wires the wrong view to a field; keep this order and the assignments
     * below in step with the caller.
     */
    protected MineUserInfoHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        VipCardView becomeVipLayout, View hostBadge, RecyclingImageView avatar, LinearLayout draftsLayout,
        LinearLayout fansLayout, LinearLayout followLayout, LinearLayout llLikes, LinearLayout llMedal,
        LinearLayout llTopUserName, LinearLayout llTopView, TextView mineFansUnread,
        LinearLayout topUserInfoLayout, TextView tvContentInfo, TextView tvFansNum, TextView tvFollowNum,
        TextView tvLikesNum, TextView tvMedalNum, TextView tvName, TextView tvUserId, TextView tvUserInfo,
        VipSignLayout vipSignLayout, TextView tvUserNoData, RelativeLayout worksLayout, TextView workStatic) {
        // The base class must be built first; _localFieldCount tells it how many observed values
        // to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.becomeVipLayout = becomeVipLayout;
        this.hostBadge = hostBadge;
        this.avatar = avatar;
        this.draftsLayout = draftsLayout;
        this.fansLayout = fansLayout;
        this.followLayout = followLayout;
        this.llLikes = llLikes;
        this.llMedal = llMedal;
        this.llTopUserName = llTopUserName;
        this.llTopView = llTopView;
        this.mineFansUnread = mineFansUnread;
        this.topUserInfoLayout = topUserInfoLayout;
        this.tvContentInfo = tvContentInfo;
        this.tvFansNum = tvFansNum;
        this.tvFollowNum = tvFollowNum;
        this.tvLikesNum = tvLikesNum;
        this.tvMedalNum = tvMedalNum;
        this.tvName = tvName;
        this.tvUserId = tvUserId;
        this.tvUserInfo = tvUserInfo;
        this.vipSignLayout = vipSignLayout;
        this.tvUserNoData = tvUserNoData;
        this.worksLayout = worksLayout;
        this.workStatic = workStatic;
    }

    /**
     * Abstract, so storing the presenter and refreshing the views is left to the subclass.
     */
    public abstract void setPresenter(MineContract.MinePresenter presenter);

    public abstract void setViewModel(MineInfoViewModel viewModel);
}
