/*
 * Fills a share-item row. executeBindings shows the view model's icon drawable and share name, and
 * a click anywhere on the row passes the clicked view and the view model to the callback's
 * onShareItemClick. Setters mark mDirtyFlags (0x1 view model, 0x2 callback, 0x4 full refresh) and
 * request a rebind that consumes the bits later. The callback is read only when a click arrives,
 * so replacing it changes no view.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drarotro.ui.share.ShareItemViewModel;

public class ShareItemLayoutBindingImpl extends ShareItemLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone; mapBindings fills all 3 slots (0 root, 1 icon, 2 title) from
     * bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener mRootClickListener;

    public ShareItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShareItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickListener = new com.drarotro.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 triggers both the listener attachment and, through the 0x5 mask, the reload
                // of icon and title.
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
            setCallback((com.drarotro.ui.share.ShareContract.ShareMvpPresenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.drarotro.ui.share.ShareItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(com.drarotro.ui.share.ShareContract.ShareMvpPresenter Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ShareItemViewModel ViewModel) {
        // Slot 0 watches the model. onChangeViewModel treats only the all-properties notification
        // (fieldId 0) as a reason to rebind, so a change reported for a single property does not
        // refresh the row.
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
                return onChangeViewModel((com.drarotro.ui.share.ShareItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.drarotro.ui.share.ShareItemViewModel ViewModel, int fieldId) {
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
        java.lang.String viewModelGetShareName = null;
        android.graphics.drawable.Drawable viewModelGetIconDrawable = null;

        // Snapshot-and-clear under the lock keeps bits set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drarotro.ui.share.ShareContract.ShareMvpPresenter callback = mCallback;
        com.drarotro.ui.share.ShareItemViewModel viewModel = mViewModel;


        // A null view model leaves both values null, so the icon drawable and the title text are
        // set to null rather than left as they were.
        if ((dirtyFlags & 0x5L) != 0) {




                if (viewModel != null) {
                    // read viewModel.shareName
                    viewModelGetShareName = viewModel.getShareName();
                    // read viewModel.iconDrawable
                    viewModelGetIconDrawable = viewModel.getIconDrawable();
                }


        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mRootClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelGetIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGetShareName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.drarotro.ui.share.ShareContract.ShareMvpPresenter callback = mCallback;
        // viewModel
        com.drarotro.ui.share.ShareItemViewModel viewModel = mViewModel;


        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        // Only the callback is checked; the view model is passed as it is, null included, together
        // with the clicked view.
        if (callbackJavaLangObjectNull) {




            callback.onShareItemClick(view, viewModel);
        }
    }
}
