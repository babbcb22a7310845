/*
 * Binds the search screen. The view model keyword is shown in the search input, and edits flow
 * back to the model through inputListener. The input's editor action is routed to the presenter
 * together with the current keyword. Dirty bits are 0x1 for the view model, 0x2 for the presenter
 * and 0x4 for invalidate-all. The listener and text watcher are attached only on a pass with bit
 * 0x4, and the text is set on passes with bit 0x1 or 0x4. executeBindings copies and clears these
 * bits under the lock.
 */
package com.drarotro.databinding;

import android.view.View;

import com.drarotro.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding implements com.drarotro.generated.callback.EditorActionCallback.EditorActionHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 11 belong to views with ids but no expressions. Slot 1, the search input, is
     * found through its tag, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_container, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.tv_users, 4);
        sViewsWithIds.put(R.id.rv_users, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.rv_content, 7);
        sViewsWithIds.put(R.id.ll_title, 8);
        sViewsWithIds.put(R.id.iv_search_clear, 9);
        sViewsWithIds.put(R.id.tv_finish, 10);
        sViewsWithIds.put(R.id.stateView, 11);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.widget.TextView.OnEditorActionListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword
            java.lang.String keyword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel
            com.kwai.bigshot.ui.search.SearchViewModel viewModel = FragmentSearchBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setKeyword(keyword);
            }
        }
    };

    /**
     * Fills a twelve-slot array from the inflated tree before the private constructor runs.
     */
    public FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the id table, e.g. slot 11 is stateView and slot 9 the clear
     * button.
     */
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.kwai.modules.middleware.loadingstate.LoadingView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.drarotro.generated.callback.EditorActionCallback(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the listener and text watcher.
        invalidateAll();
    }

    /**
     * Resets the flags to 0x4 alone. That bit drives both the one-time listener wiring and the
     * text refresh.
     */
    @Override
    public void invalidateAll() {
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

    /**
     * Id 4 goes to the presenter and id 12 to the view model; other ids return false. The casts
     * are unchecked.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((com.kwai.bigshot.ui.search.SearchContract.Presenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.ui.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 and requests a rebind. executeBindings tests no mask containing 0x2, and the
     * presenter is read when an editor action fires instead.
     */
    @Override
    public void setPresenter(com.kwai.bigshot.ui.search.SearchContract.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Registers slot 0 for change events, stores the model, sets bit 0x1 and schedules a rebind
     * that copies its keyword into the input.
     */
    @Override
    public void setViewModel(com.kwai.bigshot.ui.search.SearchViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return setViewModelDirty((com.kwai.bigshot.ui.search.SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 marks the model dirty; other field ids return false and the input
     * text is not refreshed.
     */
    private boolean setViewModelDirty(com.kwai.bigshot.ui.search.SearchViewModel ViewModel, int fieldId) {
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
        // Copying and clearing the flags under the lock keeps changes that arrive during this pass
        // for a later one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kwai.bigshot.ui.search.SearchContract.Presenter presenter = this.presenter;
        com.kwai.bigshot.ui.search.SearchViewModel viewModel = this.viewModel;
        java.lang.String viewModelKeyword = null;

        // 0x5 is bits 0x1 and 0x4, e.g. after setViewModel the flags are 0x1 and the keyword is
        // read. A null model gives a null keyword.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelKeyword = viewModel.getKeyword();
            }
        }
        // Runs only with bit 0x4, so the editor listener and text watcher are attached once per
        // invalidateAll, not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchInput.setOnEditorActionListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelKeyword);
        }
    }
    // callback impl - dispatchEditorAction(id,view,actionId,event)
    @Override
    public final boolean dispatchEditorAction(int id, android.widget.TextView view, int actionId, android.view.KeyEvent event) {
        // localize variables for thread safety
        // presenter
        com.kwai.bigshot.ui.search.SearchContract.Presenter presenter = this.presenter;
        // viewModel
        com.kwai.bigshot.ui.search.SearchViewModel viewModel = this.viewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.onEditorAction(actionId,event,viewModel.keyword)
        boolean presenterOnEditorActionActionIdJavaLangIntegerActionIdEventEventViewModelKeyword = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull && viewModelJavaLangObjectNull) {
            presenterOnEditorActionActionIdJavaLangIntegerActionIdEventEventViewModelKeyword = presenter.onEditorAction(actionId, event, viewModel.getKeyword());
        }
        return presenterOnEditorActionActionIdJavaLangIntegerActionIdEventEventViewModelKeyword;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
