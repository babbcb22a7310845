/*
 * Holds the views of the reset-password screen and its bindable view model and presenter for an
 * implementing class to fill. The constructor stores the views it receives, which include an input
 * for the new password, an input for the code and two text input layouts. The setters are
 * abstract. Their values land in mViewModel and mPresenter, which the subclass reads when binding.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FrgResetPasswordBinding extends ViewDataBinding {
    public final ImageView backButton;

    public final TextView sendCodeText;

    public final TextInputEditText newPasswordInput;

    public final TextInputEditText codeInput;

    /**
     * The TextInputLayout wrapper around an input, kept so code can reach the layout as well as
     * the edit text.
     */
    public final TextInputLayout newPasswordLayout;

    public final TextInputLayout confirmPasswordLayout;

    public final LinearLayout rootContainer;

    public final TextView confirmText;

    public final TextView tipsText;

    /**
     * Abstract so the implementation can add dirty tracking and observer registration when a value
     * is set.
     */
    public abstract void setViewModel(com.kwai.bigshot.profile.ResetPwdViewModel viewModel);
    public abstract void setPresenter(com.kwai.bigshot.profile.ResetPwdContract.Presenter presenter);
    /**
     * Unlike the other screens, these fields carry an m prefix, so subclasses must refer to them
     * by those names.
     */
    @Bindable
    protected com.kwai.bigshot.profile.ResetPwdViewModel mViewModel;
    @Bindable
    protected com.kwai.bigshot.profile.ResetPwdContract.Presenter mPresenter;

    /**
     * _localFieldCount is passed straight to the base class to size its observable slot table.
     */
    protected FrgResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , TextView sendCodeText
        , TextInputEditText newPasswordInput
        , TextInputEditText codeInput
        , TextInputLayout newPasswordLayout
        , TextInputLayout confirmPasswordLayout
        , LinearLayout rootContainer
        , TextView confirmText
        , TextView tipsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.sendCodeText = sendCodeText;
        this.newPasswordInput = newPasswordInput;
        this.codeInput = codeInput;
        this.newPasswordLayout = newPasswordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.rootContainer = rootContainer;
        this.confirmText = confirmText;
        this.tipsText = tipsText;
    }
}
