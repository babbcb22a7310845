/*
 * Declares the profile screen binding: view fields for the title bar, header pager, bottom bar and
 * sign layout, the included user-info header binding, and two bindable variables, a
 * MineContract.MinePresenter handler and a MineInfoViewModel, whose setters the implementation
 * supplies.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.widget.MsgView;
import com.kwai.bigshot.newmine.MineInfoViewModel;
import com.drarotro.view.headerviewpager.HeaderViewPager;
import com.drarotro.view.vipView.VipSignLayout;

public abstract class FragmentMineLayoutBinding extends ViewDataBinding {

    @Bindable
    protected com.drarotro.ui.mine.newmine.MineContract.MinePresenter mHandler;
    @Bindable
    protected MineInfoViewModel mInfoViewModel;

    public final MineUserInfoHeaderLayoutBinding inclMineUserInfo;
    public final RelativeLayout mineContainer;
    public final HeaderViewPager mineHeaderViewPager;
    public final ImageView mineIbBackground;
    public final ImageView ivMessage;
    public final RelativeLayout mineIbSettings;
    public final RelativeLayout mineLlBottom;
    public final View mineLlBottomBg;
    public final RelativeLayout mineLlTtile;
    public final RelativeLayout mineLlTitleUserName;
    public final MsgView mineRtvMsgTip;
    public final ImageView mineTvPencilEdit;
    public final TextView mineTvUserName;
    public final TextView mineTvUserSign;
    public final VipSignLayout mineUserSignLayout;
    public final ViewPager mineViewPager;

    /**
     * The parameter order differs from the field order, and the parameter mineIvMessage is stored
     * in the field ivMessage, so callers must pass views in exactly this sequence.
     */
    protected FragmentMineLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        RelativeLayout mineContainer,
        MineUserInfoHeaderLayoutBinding inclMineUserInfo,
        HeaderViewPager mineHeaderViewPager,
        ImageView mineIbBackground,
        ImageView mineIvMessage,
        RelativeLayout mineLlTitleUserName,
        RelativeLayout mineIbSettings,
        RelativeLayout mineLlTtile,
        RelativeLayout mineLlBottom,
        View mineLlBottomBg,
        MsgView mineRtvMsgTip,
        ImageView mineTvPencilEdit,
        TextView mineTvUserName,
        TextView mineTvUserSign,
        VipSignLayout mineUserSignLayout,
        ViewPager mineViewPager) {
        super(bindingComponent, root, localFieldCount);
        this.mineContainer = mineContainer;
        this.inclMineUserInfo = inclMineUserInfo;
        // Makes this binding the container of the included header binding; the implementation then
        // drives the include's variables and bindings from its own executeBindings.
        setContainedBinding(this.inclMineUserInfo);
        this.mineHeaderViewPager = mineHeaderViewPager;
        this.mineIbBackground = mineIbBackground;
        this.ivMessage = mineIvMessage;
        this.mineLlTitleUserName = mineLlTitleUserName;
        this.mineIbSettings = mineIbSettings;
        this.mineLlTtile = mineLlTtile;
        this.mineLlBottom = mineLlBottom;
        this.mineLlBottomBg = mineLlBottomBg;
        this.mineRtvMsgTip = mineRtvMsgTip;
        this.mineTvPencilEdit = mineTvPencilEdit;
        this.mineTvUserName = mineTvUserName;
        this.mineTvUserSign = mineTvUserSign;
        this.mineUserSignLayout = mineUserSignLayout;
        this.mineViewPager = mineViewPager;
    }

    public abstract void setHandler(com.drarotro.ui.mine.newmine.MineContract.MinePresenter Handler);

    public abstract void setInfoViewModel(MineInfoViewModel InfoViewModel);
}
