/*
 * Binds one like-message list row. A view model supplies two image URLs with their sizes, the like
 * text, a creation time string and favorite info, and executeBindings sends them to two image
 * views, two text views and a user info layout. setViewModel registers the model as observable
 * slot 0 and sets bit 0x1, onFieldChange sets the same bit on a model change, and invalidateAll
 * sets bit 0x4. executeBindings takes and clears the flags under the lock and refreshes the bound
 * views when either bit is set.
 */
package com.drarotro.databinding;

import android.view.View;

public class FragmentMsgLikeItemLayoutBindingImpl extends FragmentMsgLikeItemLayoutBinding  {

    /**
     * Neither included layouts nor id-only views exist here; each of the six slots is the root or
     * a view found through its tag.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Fills a six-slot array from the inflated tree, then passes it to the private constructor.
     */
    public FragmentMsgLikeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * 1 is the single observable slot, used for the view model. Position 3 becomes titleText and 4
     * timeText, so this order must match the layout's tags.
     */
    private FragmentMsgLikeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.drarotro.view.vipView.UserInforLayout) bindings[2]
            );
        // Tags used to find the views are cleared now that fields hold them.
        this.avatarView.setTag(null);
        this.postImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.userInfoView.setTag(null);
        setRootTag(root);
        // Puts the binding in the invalidate-all state so the first pass runs the bindings even
        // without a view model.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4, which the 0x5 mask in executeBindings treats as a full
     * refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work between a setter or invalidateAll and the next executeBindings.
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
     * Ids 1 and 12 route to the presenter and view model setters. Other ids return false, and a
     * wrongly typed value throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((com.kwai.bigshot.newmine.msg.MsgContract.LikeListPresenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.newmine.msg.MsgLikeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter without a dirty bit or rebind, so no view updates from this call alone.
     */
    @Override
    public void setPresenter(com.kwai.bigshot.newmine.msg.MsgContract.LikeListPresenter Presenter) {
        this.presenter = Presenter;
    }
    /**
     * Registers slot 0 for change events, stores the model, sets bit 0x1 and schedules a rebind. A
     * null model clears the bound views on the next pass.
     */
    @Override
    public void setViewModel(com.kwai.bigshot.newmine.msg.MsgLikeItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered observable; other slot ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setViewModelDirty((com.kwai.bigshot.newmine.msg.MsgLikeItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model dirty; other field ids return false and nothing is
     * refreshed.
     */
    private boolean setViewModelDirty(com.kwai.bigshot.newmine.msg.MsgLikeItemViewModel ViewModel, int fieldId) {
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
        // Taking and zeroing the flags inside the lock means a change during binding sets a new
        // bit for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeadUrls = null;
        com.kwai.common.android.Size2 viewModelImageSize = null;
        java.lang.String viewModelLikeText = null;
        com.kwai.bigshot.newmine.msg.FavoriteMsgInfo viewModelFavoriteInfo = null;
        java.lang.String viewModelCreateTimeText = null;
        com.kwai.common.android.Size2 viewModelIconSize = null;
        com.kwai.bigshot.newmine.msg.MsgLikeItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelImageUrl = null;

        // With flags 0x1 or 0x4, the test (flags & 0x5) != 0 passes and all seven getters run. A
        // null model leaves every local null, so images, texts and favorite info are bound as
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelHeadUrls = viewModel.getHeadUrls();
                viewModelLikeText = viewModel.getLikeText();
                viewModelFavoriteInfo = viewModel.getFavoriteInfo();
                viewModelCreateTimeText = viewModel.getCreateTimeText();
                viewModelImageSize = viewModel.getImageSize();
                viewModelIconSize = viewModel.getIconSize();
                viewModelImageUrl = viewModel.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The avatar uses the icon size and the post image uses the image size; the two size
            // specs are kept separate.
            com.kwai.bigshot.utils.ImageBindingAdapter.bindImage(this.avatarView, viewModelHeadUrls, (java.lang.Integer) null, viewModelIconSize, (java.lang.Boolean) null);
            com.kwai.bigshot.utils.ImageBindingAdapter.bindImage(this.postImage, viewModelImageUrl, (java.lang.Integer) null, viewModelImageSize, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelCreateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLikeText);
            this.userInfoView.setFavoriteMsgInfo(viewModelFavoriteInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
