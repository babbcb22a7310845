/*
 * Binds one draft card: the draft view model fills the thumbnail, three text views and the badge's
 * visibility, and a throttled thumbnail click asks the presenter to remove the draft. Setters mark
 * bits in mDirtyFlags (0x1 view model, 0x2 presenter, 0x4 everything) and request a rebind.
 * executeBindings takes and clears those bits under the object lock and rewrites the views when
 * 0x1 or 0x4 is set. The view model is observed in slot 0, so its change notices with field id 0
 * also mark it dirty.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.bigshot.utils.ImageBindingAdapter;
import com.kwai.bigshot.utils.ViewBindingAdapter;
import com.kwai.common.android.Size2;

public class MainDraftItemBindingImpl extends MainDraftItemBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id: all six slots, the root and five tagged views, come from the
        // layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MainDraftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainDraftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the view model. The slot order passed up is
        // thumbnail 1, name 3, info 5, date 4 and badge 2.
        super(bindingComponent, root, 1
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.badgeView.setTag(null);
        this.dateView.setTag(null);
        this.infoView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.thumbnailView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.drarotro.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit; because the 0x5 mask includes it, it alone triggers both
                // the listener block and the view block.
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
        // Id 4 is the presenter and id 12 the view model, matching their notifyPropertyChanged
        // ids; any other id returns false and changes nothing.
        if (4 == variableId) {
            setPresenter((com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.videoeditor.draft.DraftItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter Presenter) {
        // Read only when the thumbnail is clicked, so bit 0x2 leads to a rebind that writes no
        // view.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.kwai.bigshot.videoeditor.draft.DraftItemViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model before storing it, so its later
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
                return onChangeViewModel((com.kwai.bigshot.videoeditor.draft.DraftItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.kwai.bigshot.videoeditor.draft.DraftItemViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; notices for single properties return false.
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
            // Zeroing under the same lock keeps a bit set by a setter during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        java.lang.String viewModelCoverDirectory = null;
        com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter presenter = mPresenter;
        com.kwai.bigshot.videoeditor.draft.DraftItemViewModel viewModel = mViewModel;
        java.lang.String viewModelDuration = null;
        java.lang.String viewModelTrackCount = null;
        boolean viewModelIsNewVersion = false;
        int viewModelIsNewVersiontrue0 = 0;

        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x5 = 1, so the model's
        // date, cover, flag, track count and duration are read. A null model leaves them null or
        // false, which hides the badge.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    viewModelDate = viewModel.getDate();
                    viewModelCoverDirectory = viewModel.getCoverDirectory();
                    viewModelIsNewVersion = viewModel.isNewVersion();
                    viewModelTrackCount = viewModel.getTrackCount();
                    viewModelDuration = viewModel.getDuration();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModelIsNewVersion) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // VISIBLE for a new-version draft, otherwise GONE, so older drafts show no badge
                // and leave no gap.
                viewModelIsNewVersiontrue0 = ((viewModelIsNewVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The thumbnail listener is set once, on a full refresh, and later passes do not
            // replace it.
            ViewBindingAdapter.bindOnThrottleClick(this.thumbnailView, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindingAdapter.bindImage(this.thumbnailView, viewModelCoverDirectory, (Integer) null, (Size2) null, (Boolean) null);
            // The track count goes to dateView, the date to infoView and the duration to nameView,
            // matching the two accessors in the superclass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelTrackCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelDuration);
            this.badgeView.setVisibility(viewModelIsNewVersiontrue0);
        }
    }

    /**
     * The presenter and the view model are read at click time, and removeDraft receives the view
     * model's draft only when both are non-null; otherwise the click does nothing.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {

            // presenter
            com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter presenter = mPresenter;
            // viewModel
            com.kwai.bigshot.videoeditor.draft.DraftItemViewModel viewModel = mViewModel;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    presenter.removeDraft(viewModel.getDraft());
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
