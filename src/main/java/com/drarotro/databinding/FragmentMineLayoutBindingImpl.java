/*
 * Binds the profile screen from a MineInfoViewModel and routes its clicks to a
 * MineContract.MinePresenter. The setters and observed changes set bits in mDirtyFlags.
 * executeBindings snapshots them, works out host and guest visibilities and the VIP sign text,
 * writes the changed views, passes the presenter and view model into the included header binding,
 * and then executes that include. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * forward to the include too, keeping parent and header in step.
 */
package com.drarotro.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.flyco.tablayout.widget.MsgView;
import com.kwai.bigshot.newmine.MineInfoViewModel;
import com.drarotro.R;
import com.drarotro.ui.mine.newmine.MineContract;

public class FragmentMineLayoutBindingImpl extends FragmentMineLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 16 binding slots. The view in slot 1 contains the include, whose binding lands
        // in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"mine_user_info_header_layout"},
            new int[] {9},
            new int[] {com.drarotro.R.layout.mine_user_info_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 10);
        sViewsWithIds.put(R.id.mine_fl_title, 11);
        sViewsWithIds.put(R.id.ll_title_user_name, 12);
        sViewsWithIds.put(R.id.iv_message, 13);
        sViewsWithIds.put(R.id.mine_rtv_msg_tip, 14);
        sViewsWithIds.put(R.id.mine_ll_bottom_bg, 15);
    }

    /**
     * Bit 0x1 means the header include changed, 0x2 the info view model, 0x4 the handler, and 0x8
     * a full invalidation that also attaches listeners. Bits 0x10 to 0x800 record branches taken
     * in executeBindings, and 0x100 gates reading the VIP label.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener settingsClickListener;
    private final View.OnClickListener editClickListener;

    public FragmentMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two observable slots are 0 for the header include and 1 for the info view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[0]
                , (com.drarotro.databinding.MineUserInfoHeaderLayoutBinding) bindings[9]
                , (com.drarotro.view.headerviewpager.HeaderViewPager) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.view.View) bindings[15]
                , (MsgView) bindings[14]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (com.drarotro.view.vipView.VipSignLayout) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[10]
        );
        this.mineContainer.setTag(null);
        this.mineHeaderViewPager.setTag(null);
        this.mineIbBackground.setTag(null);
        this.mineIbSettings.setTag(null);
        this.mineLlBottom.setTag(null);
        this.mineTvPencilEdit.setTag(null);
        this.mineTvUserName.setTag(null);
        this.mineTvUserSign.setTag(null);
        this.mineUserSignLayout.setTag(null);
        setRootTag(root);
        // listeners
        nameClickListener = new com.drarotro.generated.callback.ClickCallback(this, 4);
        avatarClickListener = new com.drarotro.generated.callback.ClickCallback(this, 1);
        settingsClickListener = new com.drarotro.generated.callback.ClickCallback(this, 3);
        editClickListener = new com.drarotro.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 and then invalidates the include, so both layouts rebind on the next
            // pass.
            mDirtyFlags = 0x8L;
        }
        inclMineUserInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        if (inclMineUserInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.drarotro.ui.mine.newmine.MineContract.MinePresenter) variable);
        } else if (12 == variableId) {
            setInfoViewModel((MineInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(com.drarotro.ui.mine.newmine.MineContract.MinePresenter Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setInfoViewModel(MineInfoViewModel InfoViewModel) {
        // Observes the new view model on local field 1, so its field-0 notifications set bit 0x2.
        updateRegistration(1, InfoViewModel);
        this.mInfoViewModel = InfoViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header include gets the same lifecycle owner as its parent.
        inclMineUserInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.drarotro.databinding.MineUserInfoHeaderLayoutBinding) object, fieldId);
            case 1 :
                return onInfoViewModelChanged((MineInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(com.drarotro.databinding.MineUserInfoHeaderLayoutBinding Header, int fieldId) {
        // Only a whole-object change (field id 0) from the header sets bit 0x1, and no view mask
        // in executeBindings includes that bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInfoViewModelChanged(MineInfoViewModel InfoViewModelObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // handler
        MineContract.MinePresenter handler = mHandler;
        // infoViewModel
        MineInfoViewModel infoViewModel = mInfoViewModel;
        int jobInfoNotEmpty = 0;
        // The 0xa mask means the view model changed or a full invalidation happened.
        long infoDirty = dirtyFlags & 0xaL;
        String privateDesc;
        int leaderGoneVisibility;
        int signLayoutVisibility;
        int member;
        String memberName;
        String name;
        Drawable memberBackground;
        int leaderVisibleVisibility;
        String jobInfo;
        if (infoDirty != 0L) {
            boolean leader;
            if (infoViewModel != null) {
                // isHost drives the visibilities below: a host sees settings, and the background
                // image and bottom bar are hidden.
                leader = infoViewModel.isHost();
                privateDesc = infoViewModel.getFollowButtonText();
                jobInfo = infoViewModel.getTypeTitle();
                // member is held as an int 0 or 1 so it can be ORed with hasJobInfo below.
                member = infoViewModel.isVip() ? 1 : 0;
                memberName = infoViewModel.getMember();
                name = infoViewModel.getUserName();
                memberBackground = infoViewModel.getFollowIcon();
            } else {
                leader = false;
                privateDesc = null;
                jobInfo = null;
                member = 0;
                memberName = null;
                name = null;
                memberBackground = null;
            }
            if (infoDirty != 0L) {
                if (leader) {
                    dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            leaderVisibleVisibility = leader ? View.VISIBLE : View.GONE;
            leaderGoneVisibility = leader ? View.GONE : View.VISIBLE;
            int hasJobInfo = !TextUtils.isEmpty(jobInfo) ? 1 : 0;
            if ((dirtyFlags & 0xaL) != 0L) {
                if (hasJobInfo != 0) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // the sign layout is shown for members or when there is job info
            int showSign = member | hasJobInfo;
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= showSign != 0 ? 0x800L : 0x400L;
            }
            // For example, isVip true with an empty job info gives 1 | 0 = 1, so the layout is
            // VISIBLE; a non-VIP with no job info gives 0 and GONE.
            signLayoutVisibility = showSign != 0 ? View.VISIBLE : View.GONE;
            jobInfoNotEmpty = hasJobInfo;
        } else {
            leaderVisibleVisibility = 0;
            privateDesc = null;
            member = 0;
            leaderGoneVisibility = 0;
            jobInfo = null;
            signLayoutVisibility = 0;
            memberName = null;
            name = null;
            memberBackground = null;
        }
        // The VIP label is fetched only when job info was empty (bit 0x100), so a user with job
        // info never triggers getVipLabel.
        String vipSignTips = (0x100L & dirtyFlags) != 0L && infoViewModel != null ? infoViewModel.getVipLabel() : null;
        long bindDirty = 0xaL & dirtyFlags;
        // job info wins over the vip sign tips
        String signText = bindDirty != 0L ? (jobInfoNotEmpty == 0 ? vipSignTips : jobInfo) : null;

        // The 0xc mask means the handler changed or a full invalidation happened; the include
        // needs the presenter either way.
        if ((dirtyFlags & 0xcL) != 0) {
            this.inclMineUserInfo.setPresenter(handler);
        }
        if (bindDirty != 0) {
            this.inclMineUserInfo.setViewModel(infoViewModel);
            this.mineIbBackground.setVisibility(leaderGoneVisibility);
            this.mineIbSettings.setVisibility(leaderVisibleVisibility);
            this.mineLlBottom.setVisibility(leaderGoneVisibility);
            TextViewBindingAdapter.setDrawableLeft(this.mineTvUserName, memberBackground);
            TextViewBindingAdapter.setText(this.mineTvUserName, privateDesc);
            TextViewBindingAdapter.setText(this.mineTvUserSign, name);
            this.mineUserSignLayout.setVisibility(signLayoutVisibility);
            this.mineUserSignLayout.setVipState(member != 0);
            this.mineUserSignLayout.setVipCardNumber(memberName);
            this.mineUserSignLayout.setVipSignText(signText);
        }
        // The four listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mineIbBackground.setOnClickListener(avatarClickListener);
            this.mineIbSettings.setOnClickListener(settingsClickListener);
            this.mineTvPencilEdit.setOnClickListener(editClickListener);
            this.mineTvUserName.setOnClickListener(nameClickListener);
        }
        // Runs after the presenter and view model were pushed into the include, so it binds those
        // new values in the same pass.
        executeBindingsOn(inclMineUserInfo);
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackView) {
        // handler
        com.drarotro.ui.mine.newmine.MineContract.MinePresenter handler = mHandler;
        // infoViewModel
        MineInfoViewModel infoViewModel = mInfoViewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        switch(sourceId) {
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onLikesClick();
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Passes the clicked view and the current view model, which may be null.
                    handler.onFollowClick(callbackView, infoViewModel);
                }
                break;
            }
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onEditProfileClick();
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onMessageClick();
                }
                break;
            }
        }
    }
}
