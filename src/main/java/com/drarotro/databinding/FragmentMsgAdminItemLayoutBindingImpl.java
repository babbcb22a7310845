/*
 * Binds one admin-message list row. A view model supplies an avatar URL and size, a user object
 * and a friendly time string, and executeBindings pushes them into an image view, a text view and
 * a user info layout. Setting the view model registers it as observable slot 0 and sets dirty bit
 * 0x1, and a change reported through onFieldChange sets the same bit. invalidateAll sets bit 0x4
 * instead. requestRebind schedules executeBindings, which takes and clears the flags under the
 * object lock and refreshes the three bound views when either bit is set.
 */
package com.drarotro.databinding;

import android.view.View;

import com.drarotro.R;

public class FragmentMsgAdminItemLayoutBindingImpl extends FragmentMsgAdminItemLayoutBinding  {

    /**
     * No included layouts, so mapBindings only needs the id table below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 4 and 5 to two views that have layout ids but no expressions. Slots 1 to 3 carry
     * expressions and are found through their tags, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.sdv_post, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Walks the inflated tree once to fill a six-slot array, then hands it to the private
     * constructor.
     */
    public FragmentMsgAdminItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the observable slot count, matching the single registration slot the view model
     * uses. Array positions must match the id table, e.g. slot 5 is sdv_post and becomes the
     * second image view.
     */
    private FragmentMsgAdminItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[5]
            , (com.drarotro.view.autolinklibrary.AutoLinkTextViewForTheme) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.drarotro.view.vipView.UserInforLayout) bindings[2]
            );
        // Tags that located these views are cleared once the views are held in fields.
        this.messageAvatarView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageTimeView.setTag(null);
        this.userAvatarView.setTag(null);
        setRootTag(root);
        // Starts in the invalidate-all state, so the first pass runs the bindings even before a
        // view model is set.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4 alone, which the 0x5 mask in executeBindings still
     * catches, so every bound view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 goes to the presenter setter and id 12 to the view model setter. Any other id returns
     * false, telling the caller this layout has no such variable. The casts are unchecked, so a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdminPresenter((com.kwai.bigshot.newmine.msg.MsgContract.AdminListPresenter) variable);
        }
        else if (12 == variableId) {
            setItemViewModel((com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter; no dirty bit is set and no rebind is requested, so assigning it
     * alone changes no view.
     */
    @Override
    public void setAdminPresenter(com.kwai.bigshot.newmine.msg.MsgContract.AdminListPresenter AdminPresenter) {
        this.mAdminPresenter = AdminPresenter;
    }
    /**
     * Registers the new model as observable slot 0, stores it, sets bit 0x1 and requests a rebind.
     * A null model is accepted; the next pass then binds null into every view.
     */
    @Override
    public void setItemViewModel(com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel ItemViewModel) {
        updateRegistration(0, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setViewModelDirty((com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 marks the model dirty and returns true. Any other field id returns
     * false and the views are not refreshed.
     */
    private boolean setViewModelDirty(com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change arriving during binding
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelGetAvatarUrl = null;
        com.kwai.bigshot.account.User itemViewModelGetUserInfo = null;
        com.kwai.common.android.Size2 itemViewModelGetAvatarSizeSpec = null;
        java.lang.String itemViewModelGetFriendlyTime = null;
        com.kwai.bigshot.newmine.msg.MsgAdminItemViewModel itemViewModel = mItemViewModel;

        // 0x5 covers bits 0x1 and 0x4, e.g. flags 0x1 give 0x1 & 0x5 = 1, so the getters run. With
        // a null model the locals stay null and are bound as null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemViewModel != null) {
                itemViewModelGetAvatarUrl = itemViewModel.getAvatarUrl();
                itemViewModelGetUserInfo = itemViewModel.getUserInfo();
                itemViewModelGetAvatarSizeSpec = itemViewModel.getAvatarSizeSpec();
                itemViewModelGetFriendlyTime = itemViewModel.getFriendlyTime();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.kwai.bigshot.utils.ImageBindingAdapter.bindImage(this.messageAvatarView, itemViewModelGetAvatarUrl, (java.lang.Integer) null, itemViewModelGetAvatarSizeSpec, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTimeView, itemViewModelGetFriendlyTime);
            this.userAvatarView.setUserInfo(itemViewModelGetUserInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
