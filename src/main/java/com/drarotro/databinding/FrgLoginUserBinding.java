/*
 * Holds the views of the username login screen and its bindable view model and presenter, with
 * setters left to the implementing class. One field is the binding of an included input layout.
 * The constructor registers it through setContainedBinding, so the outer binding can manage it as
 * a child binding. The remaining views are stored as final fields for direct access.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FrgLoginUserBinding extends ViewDataBinding {
    public final ImageView closeButton;

    public final TextView submitButton;

    public final TextView changeLoginTypeText;

    public final TextView backButton;

    /**
     * Child binding for the included input layout. The implementation hands it the presenter and
     * view model and runs its bindings after its own.
     */
    public final IncludeLoginInputBinding loginInput;

    public final TextView loginTipsText;

    public final TextView loginTitleText;

    public abstract void setViewModel(com.kwai.bigshot.login.SignInViewModel viewModel);
    public abstract void setPresenter(com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter);
    @Bindable
    protected com.kwai.bigshot.login.SignInViewModel viewModel;
    @Bindable
    protected com.kwai.bigshot.login.LoginContract.UserNameLoginPresenter presenter;

    /**
     * _localFieldCount sizes the base class's observable slot table; the implementation passes 2,
     * one slot for the included binding and one for the view model.
     */
    protected FrgLoginUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , TextView submitButton
        , TextView changeLoginTypeText
        , TextView backButton
        , IncludeLoginInputBinding loginInput
        , TextView loginTipsText
        , TextView loginTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.changeLoginTypeText = changeLoginTypeText;
        this.backButton = backButton;
        this.loginInput = loginInput;
        // Done right after the field is assigned; setContainedBinding is what lets the base class
        // treat loginInput as a child binding.
        setContainedBinding(this.loginInput);
        this.loginTipsText = loginTipsText;
        this.loginTitleText = loginTitleText;
    }
}
