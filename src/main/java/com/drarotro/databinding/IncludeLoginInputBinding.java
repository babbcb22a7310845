/*
 * Abstract binding base for a login input layout. It holds final references to four text fields,
 * their Material input layouts, two row containers and two text views, plus the presenter and view
 * model that the generated subclass stores and observes. The subclass passes the views in
 * constructor order and implements both setters.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kwai.bigshot.login.LoginContract;
import com.kwai.bigshot.login.SignInViewModel;

public abstract class IncludeLoginInputBinding extends ViewDataBinding {
  public final TextView areaCodeView;

  public final TextInputEditText userNameInput;

  public final TextInputEditText pwdInput;

  public final TextInputEditText codeInput;

  public final TextInputEditText phoneInput;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout accountLayout;

  public final TextInputLayout codeLayout;

  public final LinearLayout photoLayout;

  public final LinearLayout pwdLayout;

  public final TextView inputCodeLink;

  @Bindable
  protected LoginContract.UserNameLoginPresenter mPresenter;

  /**
   * Assigned through setViewModel, which also registers the model for change notifications.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  protected IncludeLoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaCodeView, TextInputEditText userNameInput, TextInputEditText pwdInput,
      TextInputEditText codeInput, TextInputEditText phoneInput, TextInputLayout passwordLayout,
      TextInputLayout phoneLayout, TextInputLayout accountLayout, TextInputLayout codeLayout,
      LinearLayout photoLayout, LinearLayout pwdLayout, TextView inputCodeLink) {
    // _localFieldCount is the number of observable slots; the subclass passes 1, for the view
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCodeView = areaCodeView;
    this.userNameInput = userNameInput;
    this.pwdInput = pwdInput;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.accountLayout = accountLayout;
    this.codeLayout = codeLayout;
    this.photoLayout = photoLayout;
    this.pwdLayout = pwdLayout;
    this.inputCodeLink = inputCodeLink;
  }

  public abstract void setPresenter(
      LoginContract.UserNameLoginPresenter Presenter);

  public abstract void setViewModel(SignInViewModel ViewModel);
}
