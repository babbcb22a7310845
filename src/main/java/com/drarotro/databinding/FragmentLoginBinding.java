/*
 * Declares the login screen binding's close, password-login and photo-login view fields and the
 * bindable presenter, leaving the presenter setter to the concrete implementation.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginBinding extends ViewDataBinding {

    @Bindable
    protected com.kwai.bigshot.login.LoginContract.Presenter mPresenter;

    public final ImageView btnClose;
    public final TextView btnPasswordLogin;
    public final FrameLayout btnPhotoLogin;

    protected FragmentLoginBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView btnClose,
        TextView btnPasswordLogin,
        FrameLayout btnPhotoLogin) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnPasswordLogin = btnPasswordLogin;
        this.btnPhotoLogin = btnPhotoLogin;
    }

    /**
     * The implementation stores the presenter and requests a rebind; getPresenter returns null
     * until this has run.
     */
    public abstract void setPresenter(com.kwai.bigshot.login.LoginContract.Presenter Presenter);

    public com.kwai.bigshot.login.LoginContract.Presenter getPresenter() {
        return mPresenter;
    }
}
