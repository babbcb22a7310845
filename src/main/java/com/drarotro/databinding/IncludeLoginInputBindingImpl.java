/*
 * Binds a login input layout with phone, code, user-name and password fields to a sign-in view
 * model and a presenter. Each field shows a view-model string and writes edits back through an
 * inverse listener. Each field also reports text changes through a numbered callback to a
 * view-model clear method. Each Material input layout shows an error message read from the view
 * model. An observable change to one error field sets its own dirty bit, so executeBindings
 * re-reads only that message; a whole-model change or full rebind refreshes everything. Editor
 * actions and the link click go to the presenter, which is read at event time.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drarotro.R;

public class IncludeLoginInputBindingImpl extends IncludeLoginInputBinding implements com.drarotro.generated.callback.OnTextChanged.TextChangedHandler, com.drarotro.generated.callback.ClickCallback.ClickHandler, com.drarotro.generated.callback.EditorActionCallback.EditorActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 12 are found by view id; slots 0 to 9 carry the tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pwdLayout, 10);
        sViewsWithIds.put(R.id.photoLayout, 11);
        sViewsWithIds.put(R.id.areaCodeTextView, 12);
    }

    /**
     * The root frame layout from slot 0, kept only so its tag can be cleared.
     */
    private final android.widget.FrameLayout mboundView0;

    // Inverse bindings: push the edited text back into the view model
    private androidx.databinding.InverseBindingListener userNameChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userNameInput);
            com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
            // If no view model is set yet, the typed user name is not stored anywhere.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setUserName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as userNameChangeListener, for the password field and setPassword.
     */
    private androidx.databinding.InverseBindingListener pwdChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwdInput);
            com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener codeChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setVerifyCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Each of these wraps this binding with a fixed callback id. The id, not the field name,
     * decides which dispatch branch runs.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged userNameTextWatcher;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged pwdTextWatcher;
    private final android.widget.TextView.OnEditorActionListener userNameEditorListener;
    private final android.view.View.OnClickListener loginClickListener;
    private final android.widget.TextView.OnEditorActionListener pwdEditorListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged codeTextWatcher;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged phoneTextWatcher;

    public IncludeLoginInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 13 slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private IncludeLoginInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field slot for the view model, then the views by slot index in the
        // parent's parameter order; for example, the user-name field is slot 8 and the code layout
        // is slot 1.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the tags that mapBindings relied on to find these views.
        this.userNameInput.setTag(null);
        this.pwdInput.setTag(null);
        this.codeInput.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.accountLayout.setTag(null);
        this.codeLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputCodeLink.setTag(null);
        setRootTag(root);
        // listeners
        this.userNameTextWatcher = new com.drarotro.generated.callback.OnTextChanged(this, 6);
        this.pwdTextWatcher = new com.drarotro.generated.callback.OnTextChanged(this, 4);
        this.userNameEditorListener = new com.drarotro.generated.callback.EditorActionCallback(this, 2);
        this.loginClickListener = new com.drarotro.generated.callback.ClickCallback(this, 7);
        this.pwdEditorListener = new com.drarotro.generated.callback.EditorActionCallback(this, 5);
        this.codeTextWatcher = new com.drarotro.generated.callback.OnTextChanged(this, 3);
        this.phoneTextWatcher = new com.drarotro.generated.callback.OnTextChanged(this, 1);
        // Sets the full-rebind bit 0x40, so the first pass attaches listeners and reads every
        // view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with only 0x40. Every mask in executeBindings
            // includes 0x40, so every view is refreshed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the presenter and 12 is the view model. Unknown ids return false, and an object
        // of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setPresenter((com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter) variable);
        } else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.login.SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter Presenter) {
        // Bit 0x2 appears in no mask in executeBindings, because the presenter is only read when
        // an event fires.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.kwai.bigshot.login.SignInViewModel ViewModel) {
        // Observes the new model as local field 0, so its notifications arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((com.kwai.bigshot.login.SignInViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(com.kwai.bigshot.login.SignInViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, a whole-model change. Ids 11, 7, 8 and 3 set 0x4, 0x8, 0x10 and
        // 0x20, which executeBindings ties to the code, account, phone and password errors. Other
        // ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so changes during the pass set bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelVerifyCodeGet = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelUserNameGet = null;
        com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter = mPresenter;
        java.lang.String viewModelCodeErrorMsg = null;
        com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordErrorMsg = null;
        java.lang.String viewModelAccountErrorMsg = null;
        java.lang.String viewModelPhoneErrorMsg = null;

        // 0x7d is every view-model bit plus 0x40, leaving out only the presenter bit 0x2, so a
        // presenter-only change reads nothing.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Example: field id 7 sets 0x8. Since 0x8 & 0x49 is nonzero, only the account error is
            // read; since 0x8 & 0x41 is zero, the field texts are not reset.
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    viewModelAccountErrorMsg = viewModel.getAccountErrorMsg();
                }
            }
            // Texts are read only on a whole-model change or full rebind, so an error-only
            // notification leaves the entered text alone.
            if ((dirtyFlags & 0x41L) != 0) {

                if (viewModel != null) {
                    viewModelPasswordGet = viewModel.getPassword();
                    viewModelUserNameGet = viewModel.getUserName();
                    viewModelPhoneGet = viewModel.getPhone();
                    viewModelVerifyCodeGet = viewModel.getVerifyCode();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    viewModelPasswordErrorMsg = viewModel.getPasswordErrorMsg();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    viewModelCodeErrorMsg = viewModel.getCodeErrorMsg();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    viewModelPhoneErrorMsg = viewModel.getPhoneErrorMsg();
                }
            }
        }
        // Listeners are attached once per full rebind. The user-name field gets editor callback 5
        // and the password field gets 2; both forward the same way. The password field's text
        // watcher is id 3, which dispatchTextChanged maps to clearPasswordInput.
        if ((dirtyFlags & 0x40L) != 0) {
            this.userNameInput.setOnEditorActionListener(pwdEditorListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) userNameTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userNameChangeListener);
            this.pwdInput.setOnEditorActionListener(userNameEditorListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) codeTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, pwdChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) pwdTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, codeChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) phoneTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneChangeListener);
            this.inputCodeLink.setOnClickListener(loginClickListener);
        }
        // With a null view model, all four fields are given null text.
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameInput, viewModelUserNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwdInput, viewModelPasswordGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCodeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGet);
        }
        // Each error layout is bound under its own mask. With a null view model, the message
        // passed is null.
        if ((dirtyFlags & 0x61L) != 0) {
            com.kwai.bigshot.utils.TextInputBindingAdapter.bindInputError(this.passwordLayout, viewModelPasswordErrorMsg);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            com.kwai.bigshot.utils.TextInputBindingAdapter.bindInputError(this.phoneLayout, viewModelPhoneErrorMsg);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            com.kwai.bigshot.utils.TextInputBindingAdapter.bindInputError(this.accountLayout, viewModelAccountErrorMsg);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            com.kwai.bigshot.utils.TextInputBindingAdapter.bindInputError(this.codeLayout, viewModelCodeErrorMsg);
        }
    }

    @Override
    public final void dispatchTextChanged(int callbackArg_0, java.lang.CharSequence callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4) {
        // Ids 6, 4, 3 and 1 call the clear method for account, code, password and phone input,
        // passing the new text. Unknown ids and a null view model do nothing.
        switch (callbackArg_0) {
            case 6: {
                com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearAccountInput(callbackArg_1);
                }
                break;
            }
            case 4: {
                com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearCodeInput(callbackArg_1);
                }
                break;
            }
            case 3: {
                com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearPasswordInput(callbackArg_1);
                }
                break;
            }
            case 1: {
                com.kwai.bigshot.login.SignInViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearPhoneInput(callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    public final boolean dispatchEditorAction(int callbackArg_0, android.widget.TextView callbackArg_1, int callbackArg_2, android.view.KeyEvent callbackArg_3) {
        // Ids 2 and 5 forward the action id and key event to the presenter in the same way. When
        // the presenter is null, case 2 continues into case 5, which also finds it null, so false
        // is returned.
        switch (callbackArg_0) {
            case 2: {
                com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    return presenter.onEditorAction(callbackArg_2, callbackArg_3);
                }
            }
            case 5: {
                com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    return presenter.onEditorAction(callbackArg_2, callbackArg_3);
                }
            }
        }
        return false;
    }

    @Override
    public final void onViewClick(int callbackArg_0, android.view.View callbackArg_1) {
        // only one click callback is registered, so the id is not checked
        com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.loginWithWeibo();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
