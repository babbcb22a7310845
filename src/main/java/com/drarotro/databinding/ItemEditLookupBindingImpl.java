/*
 * Binds one lookup list item: the view model's VIP flag, selected flag, display name and cover URL
 * drive the visibility of three views, two texts and an image. A throttled click on the root hands
 * the model to the presenter. Setters mark bits in mDirtyFlags (0x1 view model, 0x2 presenter, 0x4
 * everything) and request a rebind, and executeBindings takes and clears those bits under the
 * object lock. The view model is observed in slot 0, so its change notices with field id 0 also
 * mark it dirty.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.bigshot.utils.ImageBindingAdapter;
import com.kwai.bigshot.utils.ViewBindingAdapter;
import com.kwai.common.android.Size2;

public class ItemEditLookupBindingImpl extends ItemEditLookupBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all seven slots of the array come from the layout's tags,
        // and each of those views has its tag cleared below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3, shown only while the item is not selected.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Slot 5, shown only while the item is selected; after each view-model refresh exactly one of
     * the two frames is visible.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemEditLookupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemEditLookupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the slot used by the view model registration.
        super(bindingComponent, root, 1
            , (com.drarotro.view.vipView.VipSignLayout) bindings[2]
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.titleView.setTag(null);
        this.infoView.setTag(null);
        this.vipSignView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.drarotro.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit alone triggers both blocks of executeBindings, because the
                // 0x5 mask includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter and id 12 the view model, matching the ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setPresenter((com.kwai.bigshot.videoeditor.filter.LookupEditContract.LookupListPresenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.videoeditor.filter.LookupItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.kwai.bigshot.videoeditor.filter.LookupEditContract.LookupListPresenter Presenter) {
        // Read only in onViewClick, so bit 0x2 refreshes no view.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.kwai.bigshot.videoeditor.filter.LookupItemViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model before storing it, so its later change
        // notices reach onFieldChange.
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
                return onChangeViewModel((com.kwai.bigshot.videoeditor.filter.LookupItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.kwai.bigshot.videoeditor.filter.LookupItemViewModel ViewModel, int fieldId) {
        // Only a notice with field id 0 marks the model dirty; a per-property notice returns
        // false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the same lock keeps a bit set by a concurrent setter for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCover = null;
        com.kwai.bigshot.videoeditor.filter.LookupEditContract.LookupListPresenter presenter = mPresenter;
        com.kwai.bigshot.videoeditor.filter.LookupItemViewModel viewModel = mViewModel;
        boolean viewModelIsPro = false;
        java.lang.String viewModelName = null;
        boolean viewModelIsSelected = false;
        int viewModelIsProVisibility = 0;
        int viewModelIsSelectedVisibility = 0;
        int viewModelIsNotSelectedVisibility = 0;

        // With a null view model both flags stay false. The VIP sign and the selected frame are
        // GONE, the unselected frame is VISIBLE, and both texts and the cover get null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    viewModelIsPro = viewModel.isVip();
                    viewModelIsSelected = viewModel.isSelected();
                    viewModelName = viewModel.getDisplayName();
                    viewModelCover = viewModel.getCoverUrl();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModelIsPro) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModelIsSelected) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                viewModelIsProVisibility = viewModelIsPro ? android.view.View.VISIBLE : android.view.View.GONE;
                // Both frames take their visibility from the same flag with opposite results:
                // selected true gives slot 5 VISIBLE and slot 3 GONE.
                viewModelIsSelectedVisibility = viewModelIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelIsNotSelectedVisibility = viewModelIsSelected ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // A throttled click on the whole row, attached once on a full refresh.
            ViewBindingAdapter.bindOnThrottleClick(this.mboundView0, mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.vipSignView.setVisibility(viewModelIsProVisibility);
            ImageBindingAdapter.bindImage(this.imageView, viewModelCover, (Integer) null, (Size2) null, (Boolean) null);
            this.mboundView3.setVisibility(viewModelIsNotSelectedVisibility);
            this.mboundView5.setVisibility(viewModelIsSelectedVisibility);
            // The title and the info line both show the display name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, viewModelName);
        }
    }

    /**
     * Both the presenter and the view model must be non-null at click time; otherwise the click is
     * dropped, and if both are set the presenter receives the view model's model object.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {

            // presenter
            com.kwai.bigshot.videoeditor.filter.LookupEditContract.LookupListPresenter presenter = mPresenter;
            // viewModel
            com.kwai.bigshot.videoeditor.filter.LookupItemViewModel viewModel = mViewModel;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    presenter.selectLookup(viewModel.getModel());
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
