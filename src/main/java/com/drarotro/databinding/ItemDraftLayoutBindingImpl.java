/*
 * Binds one draft list item: a draft view model and a draft presenter feed the item's views, and
 * two clicks are sent back to the presenter. Each setter records which input changed as a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, then rewrites only the views that depend on them. The view model is observed in
 * local slot 0, so its own change notices also mark it dirty. onViewClick reads the presenter and
 * the view model again on every click, so each click uses the values current at that moment.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.bigshot.utils.ImageBindingAdapter;
import com.kwai.bigshot.utils.ViewBindingAdapter;
import com.kwai.common.android.Size2;
import com.drarotro.R;

public class ItemDraftLayoutBindingImpl extends ItemDraftLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views carry no layout tag and are found by resource id into slots 8 and 9 of
        // the ten-slot array that mapBindings builds; slots 0 to 7 hold the root and the tagged
        // views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.draft_select_btn, 8);
        sViewsWithIds.put(R.id.versionFlag, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 6, a LinearLayout whose visibility follows the view model's new-version flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Slot 7, the ImageView that shows the view model's version drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener for the thumbnail; source id 1 selects the removeDraft branch in onViewClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Maps the inflated root into a ten-slot view array and hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public ItemDraftLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDraftLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setDraftViewModel
        // registers the view model in.
        super(bindingComponent, root, 1
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag of each view that was found by its tag once the array is built; the
        // id-found views in slots 8 and 9 are left as they are.
        this.durationText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.nameText.setTag(null);
        this.selectedMask.setTag(null);
        this.thumbnailView.setTag(null);
        this.timeText.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.drarotro.generated.callback.ClickCallback(this, 2);
        // Ids 1 and 2 match the cases in onViewClick: 1 removes the draft, 2 renames it. Both
        // listeners exist before invalidateAll, so the first bind has listeners to attach.
        mCallback1 = new com.drarotro.generated.callback.ClickCallback(this, 1);
        // Replaces the all-ones initial flag value with the full-refresh bit, so the first pass
        // both attaches the listeners and fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone makes every block in executeBindings run,
                // because the 0x5 mask includes it, so other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the presenter bit 0x2, which on its own
            // rewrites no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the two setters pass to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setDraftPresenter((com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter) variable);
        }
        else if (12 == variableId) {
            setDraftViewModel((com.kwai.bigshot.videoeditor.draft.DraftItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDraftPresenter(@Nullable com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter DraftPresenter) {
        // The presenter is read only in onViewClick, so bit 0x2 refreshes no view; the new
        // presenter takes effect on the next click.
        this.mDraftPresenter = DraftPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDraftViewModel(@Nullable com.kwai.bigshot.videoeditor.draft.DraftItemViewModel DraftViewModel) {
        // Registering in slot 0 before storing the field moves observation from the old view model
        // to this one, so this model's later change notices reach onFieldChange.
        updateRegistration(0, DraftViewModel);
        this.mDraftViewModel = DraftViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; notices for any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDraftViewModel((com.kwai.bigshot.videoeditor.draft.DraftItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDraftViewModel(com.kwai.bigshot.videoeditor.draft.DraftItemViewModel DraftViewModel, int fieldId) {
        // Only a notice with field id 0 marks the view model dirty; a notice for a single property
        // returns false, so nothing is refreshed.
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
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // rest of this method keeps its bit for the next pass instead of having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String draftViewModelDate = null;
        java.lang.String draftViewModelCoverDirectory = null;
        int draftViewModelIsNewVersion = 0;
        java.lang.String draftViewModelDuration = null;
        android.graphics.drawable.Drawable draftViewModelVersionDrawable = null;
        com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter draftPresenter = mDraftPresenter;
        com.kwai.bigshot.videoeditor.draft.DraftItemViewModel draftViewModel = mDraftViewModel;
        boolean draftViewModelIsNewVersionBoolean = false;
        java.lang.String draftViewModelTrackCount = null;

        // Runs when the view model changed (0x1) or everything is invalid (0x4). For example,
        // flags 0x1 give 0x1 & 0x5 = 1, so the model is read, while flags 0x2 alone give 0 and
        // skip this block.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null view model every value keeps its default: the texts, the cover and
                // the drawable are null, and the new-version flag is false.
                if (draftViewModel != null) {
                    draftViewModelDate = draftViewModel.getDate();
                    draftViewModelCoverDirectory = draftViewModel.getCoverDirectory();
                    draftViewModelIsNewVersionBoolean = draftViewModel.isNewVersion();
                    draftViewModelVersionDrawable = draftViewModel.getVersionDrawable();
                    draftViewModelTrackCount = draftViewModel.getTrackCount();
                    draftViewModelDuration = draftViewModel.getDuration();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (draftViewModelIsNewVersionBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // Maps the flag to VISIBLE or GONE for the new-version row; GONE also removes the
                // row from the layout instead of leaving blank space.
                draftViewModelIsNewVersion = draftViewModelIsNewVersionBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Listeners are attached only on a full refresh, because the same two listener objects
        // serve for the whole life of this binding.
        if ((dirtyFlags & 0x4L) != 0) {

            // The thumbnail gets its listener through the project's throttling adapter, while the
            // selected mask gets a plain click listener.
            ViewBindingAdapter.bindOnThrottleClick(this.thumbnailView, mCallback1);
            this.selectedMask.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The cover, duration, new-version row and drawable, date and track count are written
            // together; nameText receives the date and timeText receives the track count.
            ImageBindingAdapter.bindImage(this.thumbnailView, draftViewModelCoverDirectory, (Integer) null, (Size2) null, (Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, draftViewModelDuration);
            this.mboundView6.setVisibility(draftViewModelIsNewVersion);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, draftViewModelVersionDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, draftViewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, draftViewModelTrackCount);
        }
    }

    /**
     * Reads the presenter and the view model at click time and does nothing if either is null.
     * Source 2 asks the presenter to rename the view model's draft, and source 1 asks it to remove
     * that draft.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {

            switch(sourceId) {
                case 2: {
                    // presenter
                    com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter presenter = mDraftPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    // viewModel
                    com.kwai.bigshot.videoeditor.draft.DraftItemViewModel viewModel = mDraftViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull1 = false;

                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {

                        viewModelJavaLangObjectNull1 = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull1) {

                            presenter.renameDraft(viewModel.getDraft());
                        }
                    }
                    break;
                }
                case 1: {
                    // presenter
                    com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter presenter = mDraftPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    // viewModel
                    com.kwai.bigshot.videoeditor.draft.DraftItemViewModel viewModel = mDraftViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {

                            presenter.removeDraft(viewModel.getDraft());
                        }
                    }
                    break;
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
