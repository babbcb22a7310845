/*
 * Binds the username login screen and forwards its variables into the included input layout's
 * binding. Dirty bits are 0x1 for the included binding, 0x2 for the view model, 0x4 for the
 * presenter and 0x8 for invalidate-all. executeBindings passes the presenter and view model down
 * when their bit or 0x8 is set, then runs the child's pending bindings. Clicks on the back and
 * submit buttons arrive in onViewClick with callback ids 1 and 2 and are dispatched to the
 * presenter.
 */
package com.drarotro.databinding;

import android.view.View;

import com.drarotro.R;

public class FrgLoginUserBindingImpl extends FrgLoginUserBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, with the include_login_input layout placed inside the root (slot 0) at slot
        // 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_login_input"},
            new int[] {3},
            new int[] {R.layout.include_login_input});
        // Slots 4 to 7 are views with ids but no expressions; slots 1 and 2 are the buttons found
        // through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 4);
        sViewsWithIds.put(R.id.loginTips, 5);
        sViewsWithIds.put(R.id.loginTitle, 6);
        sViewsWithIds.put(R.id.changeLoginType, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;

    /**
     * Fills an eight-slot array, including the included binding at slot 3, before the private
     * constructor runs.
     */
    public FrgLoginUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FrgLoginUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 watches the included binding and slot 1 the view model.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.drarotro.databinding.IncludeLoginInputBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.submitButton.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.drarotro.generated.callback.ClickCallback(this, 1);
        mCallback12 = new com.drarotro.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Resets to bit 0x8 and also invalidates the child binding, so both layouts are fully rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        loginInput.invalidateAll();
        requestRebind();
    }

    /**
     * Also true when only the included binding has work pending, even with this binding's own
     * flags at zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loginInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 4 goes to the presenter and id 12 to the view model. Other ids return false, and the
     * casts are unchecked.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.kwai.bigshot.login.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which the 0xc mask in executeBindings uses to pass the presenter into the
     * child.
     */
    @Override
    public void setPresenter(com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Registers the model as slot 1, stores it and sets bit 0x2, which the 0xa mask uses to pass
     * it down to the child.
     */
    @Override
    public void setViewModel(com.kwai.bigshot.login.SignInViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so both bindings use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loginInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setLoginInputDirty((com.drarotro.databinding.IncludeLoginInputBinding) object, fieldId);
            case 1 :
                return setViewModelDirty((com.kwai.bigshot.login.SignInViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when the child reports field id 0. No mask in executeBindings tests that bit,
     * but executeBindingsOn still runs the child's bindings.
     */
    private boolean setLoginInputDirty(com.drarotro.databinding.IncludeLoginInputBinding LoginInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean setViewModelDirty(com.kwai.bigshot.login.SignInViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so updates during the pass set new bits
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter = this.presenter;
        com.kwai.bigshot.login.SignInViewModel viewModel = this.viewModel;

        // Click listeners are attached only on a full pass with bit 0x8, so they are not
        // reattached on each variable change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(mCallback12);
            this.backButton.setOnClickListener(mCallback13);
        }
        // 0xc is the presenter bit 0x4 plus 0x8, e.g. after setPresenter the flags are 0x4, and
        // 0x4 & 0xc is nonzero.
        if ((dirtyFlags & 0xcL) != 0) {
            this.loginInput.setPresenter(presenter);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.loginInput.setViewModel(viewModel);
        }
        // Runs the child binding's pending work within this pass, after it has received the new
        // variables.
        executeBindingsOn(loginInput);
    }
    // callback impl - dispatches clicks by callback id
    @Override
    public final void onViewClick(int callbackAntiCrashesId, android.view.View callbackArg_0) {
        switch(callbackAntiCrashesId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onForgetPasswordClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter1 = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter1) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter1.loginWithWeChat();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
