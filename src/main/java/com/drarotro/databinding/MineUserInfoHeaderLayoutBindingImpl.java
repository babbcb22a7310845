/*
 * Binds a user-info header layout: a MineInfoViewModel supplies the avatar, counts, user id,
 * description and VIP state, and a MinePresenter receives clicks from the avatar and from the
 * works, drafts, follow and fans areas. Setters record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and pushes values into the
 * views. Bit 0x1 marks the view model, 0x2 the presenter, and 0x4 a full refresh that also
 * attaches the click listeners. Each listener is a ClickCallback with its own source id, and
 * onViewClick maps that id to one presenter method.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.newmine.MineInfoViewModel;
import com.drarotro.R;
import com.drarotro.ui.mine.newmine.MineContract;

public class MineUserInfoHeaderLayoutBindingImpl extends MineUserInfoHeaderLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, keyed by resource id to their slot in the
     * bindings array; slots 15 to 24 follow the slots 0 to 14 used by bound views, which together
     * make the 25 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_user_no_data, 15);
        sViewsWithIds.put(R.id.ll_top_view, 16);
        sViewsWithIds.put(R.id.top_user_info_layout, 17);
        sViewsWithIds.put(R.id.ll_top_user_name, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.mine_fans_unread, 20);
        sViewsWithIds.put(R.id.ll_likes, 21);
        sViewsWithIds.put(R.id.ll_medal, 22);
        sViewsWithIds.put(R.id.tv_medal_num, 23);
        sViewsWithIds.put(R.id.work_static, 24);
    }
    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mWorksClickListener;
    private final View.OnClickListener mDraftsClickListener;
    private final View.OnClickListener mFollowClickListener;
    private final View.OnClickListener mAvatarClickListener;
    private final View.OnClickListener mFansClickListener;

    /**
     * Locates all 25 views under root in one pass and hands the resulting array to the private
     * constructor.
     */
    public MineUserInfoHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private MineUserInfoHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setViewModel uses slot 0 for the view model.
        // Each cast must match the view type stored at that index, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.drarotro.view.vipView.VipCardView) bindings[14]
            , (android.view.View) bindings[10]
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.drarotro.view.vipView.VipSignLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[24]
            );
        // Each bound view's tag is reset to null once the view is held in a field; setRootTag then
        // ties root to this binding.
        this.draftsLayout.setTag(null);
        this.hostBadge.setTag(null);
        this.avatar.setTag(null);
        this.worksLayout.setTag(null);
        this.fansLayout.setTag(null);
        this.followLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContentInfo.setTag(null);
        this.tvFansNum.setTag(null);
        this.tvFollowNum.setTag(null);
        this.tvLikesNum.setTag(null);
        this.tvUserId.setTag(null);
        this.tvUserInfo.setTag(null);
        this.vipSignLayout.setTag(null);
        this.becomeVipLayout.setTag(null);
        setRootTag(root);
        // listeners
        mWorksClickListener = new com.drarotro.generated.callback.ClickCallback(this, 4);
        mDraftsClickListener = new com.drarotro.generated.callback.ClickCallback(this, 5);
        mFollowClickListener = new com.drarotro.generated.callback.ClickCallback(this, 2);
        mAvatarClickListener = new com.drarotro.generated.callback.ClickCallback(this, 1);
        mFansClickListener = new com.drarotro.generated.callback.ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x4 alone is enough because every view-model check in
        // executeBindings masks with 0x5, so a full refresh also rereads all view-model values and
        // re-attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((com.drarotro.ui.mine.newmine.MineContract.MinePresenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.newmine.MineInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(MineContract.MinePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MineInfoViewModel ViewModel) {
        // Registers the model in observable slot 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((com.kwai.bigshot.newmine.MineInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the notification for all properties, marks the model dirty. A change
     * reported for any single property id returns false, so no rebind is scheduled from it.
     */
    private boolean onChangeViewModel(com.kwai.bigshot.newmine.MineInfoViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelLikedCountText = null;
        boolean viewModelHost = false;
        java.lang.String viewModelGetDescription = null;
        int becomeVipLayoutVisibleBecomeVipIVisible = 0;
        int viewModelHostViewGONEViewVISIBLE = 0;
        java.lang.String viewModelVipLabel = null;
        java.lang.String viewModelGetUserIdText = null;
        boolean viewModelShouldShowBecomeVip = false;
        java.lang.String viewModelGetFansCountText = null;
        com.kwai.common.android.Size2 viewModelGetAvatarSize = null;
        boolean viewModelIsVip = false;
        java.lang.String viewModelGetFollowCountText = null;
        java.lang.String viewModelGetFavoriteCountText = null;
        java.lang.String viewModelGetAvatarUrl = null;

        // Takes the flags and clears them under the lock, so a setter called while binding runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drarotro.ui.mine.newmine.MineContract.MinePresenter presenter = mPresenter;
        com.kwai.bigshot.newmine.MineInfoViewModel viewModel = mViewModel;
        // With no model every value keeps its default: texts are null, and shouldShowBecomeVip and
        // isHost are false, so becomeVipLayout, hostBadge and worksLayout all become GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.shouldShowBecomeVip
                    viewModelShouldShowBecomeVip = viewModel.shouldShowBecomeVip();
                    // read viewModel.likedCountText
                    viewModelLikedCountText = viewModel.getLikedCountText();
                    // read viewModel.isHost()
                    viewModelHost = viewModel.isHost();
                    // read viewModel.vipLabel
                    viewModelVipLabel = viewModel.getVipLabel();
                    // read viewModel.fansCountText
                    viewModelGetFansCountText = viewModel.getFansCountText();
                    // read viewModel.avatarUrl
                    viewModelGetAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.isVip()
                    viewModelIsVip = viewModel.isVip();
                    // read viewModel.getDescription
                    viewModelGetDescription = viewModel.getDescription();
                    // read viewModel.avatarSize
                    viewModelGetAvatarSize = viewModel.getAvatarSize();
                    // read viewModel.getFavoriteCountText()
                    viewModelGetFavoriteCountText = viewModel.getFavoriteCountText();
                    // read viewModel.getFollowCountText
                    viewModelGetFollowCountText = viewModel.getFollowCountText();
                    // read viewModel.userIdText
                    viewModelGetUserIdText = viewModel.getUserIdText();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(viewModelShouldShowBecomeVip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(viewModelHost) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (viewModel.shouldShowBecomeVip) ? (View.VISIBLE) : (View.GONE)
                becomeVipLayoutVisibleBecomeVipIVisible = ((viewModelShouldShowBecomeVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (!viewModel.isHost()) ? (View.GONE) : (View.VISIBLE)
                viewModelHostViewGONEViewVISIBLE = ((!viewModelHost) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs only on a full refresh (0x4). A presenter change alone (0x2) passes none of the
        // checks in this method, so setPresenter touches no view.
        if ((dirtyFlags & 0x4L) != 0) {

            this.draftsLayout.setOnClickListener(mDraftsClickListener);
            this.avatar.setOnClickListener(mAvatarClickListener);
            this.worksLayout.setOnClickListener(mWorksClickListener);
            this.fansLayout.setOnClickListener(mFansClickListener);
            this.followLayout.setOnClickListener(mFollowClickListener);
        }
        // Example: isHost false and shouldShowBecomeVip true give hostBadge and worksLayout GONE
        // and becomeVipLayout VISIBLE. The avatar is loaded from avatarUrl at avatarSize through
        // ImageBindingAdapter.bindImage.
        if ((dirtyFlags & 0x5L) != 0) {

            this.hostBadge.setVisibility(viewModelHostViewGONEViewVISIBLE);
            com.kwai.bigshot.utils.ImageBindingAdapter.bindImage(this.avatar, viewModelGetAvatarUrl, (java.lang.Integer) null, viewModelGetAvatarSize, (java.lang.Boolean) null);
            this.worksLayout.setVisibility(viewModelHostViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentInfo, viewModelGetFavoriteCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansNum, viewModelGetFansCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowNum, viewModelGetFollowCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikesNum, viewModelLikedCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, viewModelGetUserIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserInfo, viewModelGetDescription);
            this.vipSignLayout.setVipState(viewModelIsVip);
            this.vipSignLayout.setVipSignText(viewModelVipLabel);
            this.becomeVipLayout.setVisibility(becomeVipLayoutVisibleBecomeVipIVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        switch(sourceId) {
            // mPresenter is read once into a local, so a concurrent setPresenter cannot change it
            // between the null check and the call; with no presenter the click does nothing.
            case 4: {
                // presenter
                com.drarotro.ui.mine.newmine.MineContract.MinePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onWorksClick();
                }
                break;
            }
            case 5: {
                // presenter
                com.drarotro.ui.mine.newmine.MineContract.MinePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onDraftsClick();
                }
                break;
            }
            case 2: {
                // presenter
                com.drarotro.ui.mine.newmine.MineContract.MinePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onFollowListClick();
                }
                break;
            }
            // Avatar clicks (source id 1) go to onSettingsClick.
            case 1: {
                // presenter
                com.drarotro.ui.mine.newmine.MineContract.MinePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSettingsClick();
                }
                break;
            }
            case 3: {
                // presenter
                com.drarotro.ui.mine.newmine.MineContract.MinePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onFansListClick();
                }
                break;
            }
        }
    }
}
