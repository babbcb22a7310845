/*
 * Fills a work-list item from a MineWorkListViewItemModel: the cover image at its thumbnail size,
 * the like count text and its visibility, and a left icon shown only for unavailable items. Single
 * properties are tracked: fieldIds 5, 6 and 10 set bits 0x4, 0x8 and 0x10, so executeBindings
 * refreshes only the views tied to the changed property. Bit 0x1 marks a new or wholly changed
 * model, 0x2 the callback, and 0x20 a full refresh. A click on the root hands the item's feed info
 * to the callback's addFeed.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.newmine.MineWorkListViewItemModel;
import com.drarotro.R;

public class UserWorkListLayoutBindingImpl extends UserWorkListLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only workTopContainer is found by id, at slot 4; slots 0 to 3 hold root, cover image, count
     * text and left icon.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.work_top_container, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final View.OnClickListener mRootClickListener;

    public UserWorkListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserWorkListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (com.drarotro.view.VniNumberTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.leftIcon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickListener = new com.drarotro.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is set alone because every mask in executeBindings includes it, so a full
                // refresh rereads all values and re-attaches the root listener.
                mDirtyFlags = 0x20L;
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
            setCallback((com.drarotro.ui.mine.newmine.MineContract.WorkListPresenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.newmine.MineWorkListViewItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(com.drarotro.ui.mine.newmine.MineContract.WorkListPresenter Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MineWorkListViewItemModel ViewModel) {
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
                return onChangeViewModel((com.kwai.bigshot.newmine.MineWorkListViewItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the model's notifications to a dirty bit; ids other than 0, 5, 6 and
     * 10 return false and schedule no rebind.
     */
    private boolean onChangeViewModel(com.kwai.bigshot.newmine.MineWorkListViewItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String presenterGetLikeCountText = null;
        com.kwai.common.android.Size2 viewModelGetThumbnailSize = null;
        boolean viewModelHasLikes = false;
        int workLikeTextAndroidVisibleWorkLikeTextVISIBLEWorkLikeTextGONE = 0;
        int leftIconVisibleLeftIconVISIBLELeftIconGONE = 0;
        java.lang.String viewModelGetCoverUrl = null;
        boolean viewModelIsUnavailable = false;

        // Takes and clears the flags under the lock, so bits set while binding runs are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drarotro.ui.mine.newmine.MineContract.WorkListPresenter presenter = mCallback;
        com.kwai.bigshot.newmine.MineWorkListViewItemModel viewModel = mViewModel;


        // 0x3d is the union of every bit that needs the model (0x1, 0x4, 0x8, 0x10, 0x20), so a
        // callback-only change (0x2) skips all reads. Example: a notification for fieldId 6 leaves
        // dirtyFlags at 0x8, which passes only the 0x29 checks below, so only countText's text is
        // reset.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.coverUrl
                    viewModelGetCoverUrl = viewModel.getCoverUrl();
                    // read viewModel.thumbnailSize
                    viewModelGetThumbnailSize = viewModel.getThumbnailSize();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.likeCountText
                    presenterGetLikeCountText = viewModel.getLikeCountText();
                }
            }
            // With a null model isUnavailable stays false, so leftIcon becomes GONE.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isUnavailable()
                    viewModelIsUnavailable = viewModel.isUnavailable();
                }
                if(viewModelIsUnavailable) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // read (viewModel.isUnavailable()) ? (View.VISIBLE) : (View.GONE)
                leftIconVisibleLeftIconVISIBLELeftIconGONE = ((viewModelIsUnavailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The 0x21 mask carries no property bit, so hasLikes, and with it countText's
            // visibility, is reread only for a new model, a fieldId 0 notification or a full
            // refresh.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasLikes
                    viewModelHasLikes = viewModel.hasLikes();
                }
                if(viewModelHasLikes) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read (viewModel.hasLikes) ? (View.VISIBLE) : (View.GONE)
                workLikeTextAndroidVisibleWorkLikeTextVISIBLEWorkLikeTextGONE = ((viewModelHasLikes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.rootLayout.setOnClickListener(mRootClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.leftIcon.setVisibility(leftIconVisibleLeftIconVISIBLELeftIconGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // bindImage receives the cover url and thumbnail size, both of which are null when the
            // model is null.
            com.kwai.bigshot.utils.ImageBindingAdapter.bindImage(this.coverImage, viewModelGetCoverUrl, (java.lang.Integer) null, viewModelGetThumbnailSize, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, presenterGetLikeCountText);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.countText.setVisibility(workLikeTextAndroidVisibleWorkLikeTextVISIBLEWorkLikeTextGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // callback
        com.drarotro.ui.mine.newmine.MineContract.WorkListPresenter callback = mCallback;
        // viewModel
        com.kwai.bigshot.newmine.MineWorkListViewItemModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        callbackJavaLangObjectNull = (callback) != (null);
        // The click is dropped unless both the callback and the model are present. The model's
        // feed info is fetched at click time, not at bind time.
        if ((callbackJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {




            callback.addFeed(viewModel.getFeedInfo());
        }
    }
}
