/*
 * Binds a password-reset screen to a view model and a presenter. The code and new-password fields
 * show the view model's strings, and inverse listeners write edits back. A send-code click, a
 * confirm click and an editor action on the password field each reach the presenter through a
 * numbered callback. Setters and view-model notifications only set bits in mDirtyFlags and request
 * a rebind; executeBindings later reads and clears those bits and updates only the views they
 * cover. The constructor must create the listeners before invalidateAll, since the first binding
 * pass attaches them.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drarotro.R;

public class FrgResetPasswordBindingImpl extends FrgResetPasswordBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler, com.drarotro.generated.callback.EditorActionCallback.EditorActionHandler {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 5 to 9 are found by id; slots 0 to 4 are
     * the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.photoLayout, 7);
        sViewsWithIds.put(R.id.inputCodeLayout, 8);
        sViewsWithIds.put(R.id.inputPwdLayout, 9);
    }

    /**
     * The root layout from slot 0, kept only so its tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Inverse binding: pushes the edited text back into the view model
    private androidx.databinding.InverseBindingListener codeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            com.kwai.bigshot.profile.ResetPwdViewModel viewModel = mViewModel;
            // If no view model is set yet, the typed code is not stored anywhere.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setVerifyCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener newPwdListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordInput);
            com.kwai.bigshot.profile.ResetPwdViewModel viewModel = mViewModel;
            // Same pattern as codeListener, for the new-password field and setNewPassword.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNewPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Wraps this binding with callback id 2, so editor actions arrive in dispatchEditorAction.
     */
    private final android.widget.TextView.OnEditorActionListener editorActionListener;
    /**
     * Callback id 3, handled by the confirm branch of onViewClick.
     */
    private final android.view.View.OnClickListener confirmClickListener;
    /**
     * Callback id 1, handled by the send-code branch of onViewClick.
     */
    private final android.view.View.OnClickListener sendCodeClickListener;

    public FrgResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into a 10-slot array, indices 0 to 9, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FrgResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field slot, used to observe the view model, then the views by slot
        // index in the parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.confirmText.setTag(null);
        this.codeInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendCodeText.setTag(null);
        setRootTag(root);
        // listeners
        this.editorActionListener = new com.drarotro.generated.callback.EditorActionCallback(this, 2);
        this.confirmClickListener = new com.drarotro.generated.callback.ClickCallback(this, 3);
        this.sendCodeClickListener = new com.drarotro.generated.callback.ClickCallback(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the listeners and pulls
        // the view-model text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with only 0x4, which
                // executeBindings treats as covering every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a view-model notification.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 4 maps to the presenter and 12 to the view model; any other id returns false to show
        // the variable was not taken. An object of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((com.kwai.bigshot.profile.ResetPwdContract.Presenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.profile.ResetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.kwai.bigshot.profile.ResetPwdContract.Presenter Presenter) {
        // The callbacks read the presenter only when an event fires. Its bit 0x2 therefore
        // requests a rebind, but no view in executeBindings depends on it.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.kwai.bigshot.profile.ResetPwdViewModel ViewModel) {
        // Registers the new model as local field 0 before storing it, so its property changes
        // reach onFieldChange.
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
        // Only local field 0, the view model, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.kwai.bigshot.profile.ResetPwdViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.kwai.bigshot.profile.ResetPwdViewModel ViewModel, int fieldId) {
        // Only field id 0 is handled, and it marks every view-model view dirty. Other field ids
        // return false and cause no rebind.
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
        // Takes a snapshot and clears it under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPasswordGet = null;
        java.lang.String viewModelVerifyCodeGet = null;
        com.kwai.bigshot.profile.ResetPwdContract.Presenter presenter = mPresenter;
        com.kwai.bigshot.profile.ResetPwdViewModel viewModel = mViewModel;

        // 0x5 means a view-model change or a full rebind. With a null view model both strings stay
        // null, and the fields are given null text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    viewModelNewPasswordGet = viewModel.getNewPassword();
                    viewModelVerifyCodeGet = viewModel.getVerifyCode();
                }
        }
        // Listeners are attached only on a full rebind, because they are final and never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmText.setOnClickListener(confirmClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeListener);
            this.newPasswordInput.setOnEditorActionListener(editorActionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPwdListener);
            this.sendCodeText.setOnClickListener(sendCodeClickListener);
        }
        // Example: a notification with field id 0 sets 0x1. Since 0x1 & 0x5 is nonzero, both texts
        // refresh; since 0x1 & 0x4 is zero, the listeners are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCodeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, viewModelNewPasswordGet);
        }
    }

    @Override
    public final boolean dispatchEditorAction(int callbackArg_0, android.widget.TextView callbackArg_1, int callbackArg_2, android.view.KeyEvent callbackArg_3) {
        // Only the action id and key event reach the presenter. Without a presenter it returns
        // false, leaving the action unhandled by this listener.
        com.kwai.bigshot.profile.ResetPwdContract.Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            return presenter.onKey(callbackArg_2, callbackArg_3);
        }
        return false;
    }
    @Override
    public final void onViewClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Ids 1 and 3 are the two click callbacks. Any other id does nothing, and a null presenter
        // skips the call.
        switch(callbackArg_0) {
            case 1: {
                com.kwai.bigshot.profile.ResetPwdContract.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.sendVerifyCode();
                }
                break;
            }
            case 3: {
                com.kwai.bigshot.profile.ResetPwdContract.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.resetPassword();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 view model, 0x2 presenter, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
